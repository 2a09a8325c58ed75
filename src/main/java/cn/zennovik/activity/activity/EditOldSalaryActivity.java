package cn.zennovik.activity.activity;

/**
 * Changing the salary of jobs posted as "工资面议" (修改薪资).
 */
public class EditOldSalaryActivity extends AppTitlePageActivity {

    @Override
    protected String getPageTitle() {
        return "修改薪资";
    }
}
