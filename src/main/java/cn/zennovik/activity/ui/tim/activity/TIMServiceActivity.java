/*
 * Drives the assistant screen in one of four modes picked by intent extras: the category list, the
 * questions of one category, the answer to one question, or going straight to customer service.
 * initData reads the extras and asks TIMServiceViewModel for the data. Observers set in
 * initLifeCycles render it, and tapped rows call the view model again, so browsing categories,
 * questions and answers stays on this one screen. Getting the customer-service account opens
 * TIMChatActivity with it.
 */
package cn.zennovik.activity.ui.tim.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.tim.viewmodel.TIMServiceViewModel;
import cn.stzp.framework.base.BaseViewModelActivity;

/** The customer-service assistant (小助手, conversation "sys_service"). */
public class TIMServiceActivity extends BaseViewModelActivity<TIMServiceViewModel> {
    /**
     * Extra keys shared only by the static starters and initData of this class.
     */
    private static final String EXTRA_TYPE_ID = "service_type_id";
    private static final String EXTRA_TYPE_NAME = "service_type_name";
    private static final String EXTRA_QUESTION_ID = "service_question_id";
    private static final String EXTRA_QUESTION = "service_question";
    private static final String EXTRA_CUSTOMER = "service_customer";

    private TextView mTvWelcome;
    private TextView mTvListTitle;
    private LinearLayout mLlList;
    private TextView mTvQuestion;
    private TextView mTvAnswer;
    /**
     * Set from the customer extra; when true, the screen finishes as soon as the customer-service
     * chat opens, so back does not return to an empty assistant.
     */
    private boolean mOnlyCustomer;

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, TIMServiceActivity.class));
    }

    /** The assistant on the questions of a category. */
    public static void showQuestions(Context context, String typeId, String typeName) {
        Intent intent = intent(context);
        intent.putExtra(EXTRA_TYPE_ID, typeId);
        intent.putExtra(EXTRA_TYPE_NAME, typeName);
        context.startActivity(intent);
    }

    /** The assistant on the answer of a question. */
    public static void showAnswer(Context context, String questionId, String question) {
        Intent intent = intent(context);
        intent.putExtra(EXTRA_QUESTION_ID, questionId);
        intent.putExtra(EXTRA_QUESTION, question);
        context.startActivity(intent);
    }

    /** Opens the chat with the account's own customer service. */
    public static void chatWithCustomer(Context context) {
        Intent intent = intent(context);
        intent.putExtra(EXTRA_CUSTOMER, true);
        context.startActivity(intent);
    }

    private static Intent intent(Context context) {
        Intent intent = new Intent(context, TIMServiceActivity.class);
        // A non-activity context needs a new task to start this screen.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tim_service_activity;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_activity_title)).setText("小助手");
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        mTvWelcome = findViewById(R.id.tv_service_welcome);
        mTvListTitle = findViewById(R.id.tv_service_list_title);
        mLlList = findViewById(R.id.ll_service_list);
        mTvQuestion = findViewById(R.id.tv_service_question);
        mTvAnswer = findViewById(R.id.tv_service_answer);
        // The customer-service row works in every mode, and its result comes through the same
        // observer that chatWithCustomer relies on.
        findViewById(R.id.tv_service_customer).setOnClickListener(v -> mViewModel.getServiceCustom());
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getWelcomeLiveData().observe(this, welcome -> {
            mTvWelcome.setText(welcome);
            // A null or empty welcome hides the text view instead of leaving a blank line.
            mTvWelcome.setVisibility(TextUtils.isEmpty(welcome) ? View.GONE : View.VISIBLE);
        });
        mViewModel.getQuestionTypesLiveData().observe(this, types -> showRows("请选择你要咨询的问题类型", types, true));
        mViewModel.getQuestionsLiveData().observe(this, questions -> showRows("猜你想问", questions, false));
        mViewModel.getAnswerLiveData().observe(this, answer -> {
            mTvQuestion.setText(answer.Name);
            mTvAnswer.setText(answer.Answer);
            mTvQuestion.setVisibility(View.VISIBLE);
            mTvAnswer.setVisibility(View.VISIBLE);
        });
        mViewModel.getServiceCustomLiveData().observe(this, customer -> {
            // Builds a chat info marked as customer service from the returned account, so the chat
            // opens with that user id and name.
            TIMChatInfo chatInfo = new TIMChatInfo();
            chatInfo.setId(customer.getUserId());
            chatInfo.setChatName(customer.getUserName());
            chatInfo.setCustomService(true);
            TIMChatActivity.show(TIMServiceActivity.this, chatInfo);
            if (mOnlyCustomer) finish();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mOnlyCustomer = mBundle.getBoolean(EXTRA_CUSTOMER, false);
        // Customer mode only fetches the service account; it skips the welcome and the question
        // lists.
        if (mOnlyCustomer) {
            mViewModel.getServiceCustom();
            return;
        }
        mViewModel.getWelcome();
        String questionId = mBundle.getString(EXTRA_QUESTION_ID);
        String typeId = mBundle.getString(EXTRA_TYPE_ID);
        // A question id wins over a type id, and with neither the category list is loaded. For
        // example, showAnswer puts only a question id, so getAnswer runs.
        if (questionId != null) {
            mViewModel.getAnswer(questionId);
        } else if (typeId != null) {
            mViewModel.getQuestions(typeId);
        } else {
            mViewModel.getQuestionTypes();
        }
    }

    private void showRows(String title, ArrayList<TIMServiceViewModel.QAItem> items, boolean types) {
        mTvListTitle.setText(title);
        // Clears the previous rows, so each list replaces the last one instead of appending to it.
        mLlList.removeAllViews();
        for (TIMServiceViewModel.QAItem item : items) {
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.tim_chat_item_card_list_row, mLlList, false);
            row.setText(item.Name);
            row.setOnClickListener(v -> {
                // Hides the answer shown before, ahead of loading the next list or answer.
                mTvQuestion.setVisibility(View.GONE);
                mTvAnswer.setVisibility(View.GONE);
                // Category rows load that category's questions; question rows load their answer,
                // which the answer observer shows.
                if (types) {
                    mViewModel.getQuestions(item.Id);
                } else {
                    mViewModel.getAnswer(item.Id);
                }
            });
            mLlList.addView(row);
        }
        // Question lists get a trailing row back to all categories; category lists do not.
        if (!types) {
            TextView back = (TextView) LayoutInflater.from(this).inflate(R.layout.tim_chat_item_card_list_row, mLlList, false);
            back.setText("查看全部问题类型");
            back.setOnClickListener(v -> mViewModel.getQuestionTypes());
            mLlList.addView(back);
        }
    }
}
