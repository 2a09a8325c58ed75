package cn.zennovik.activity.ui.personal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.zennovik.activity.activity.AppTitlePageActivity;

/**
 * The product (package) purchase page for a product tag ("jobpack", "refresh", "chatcard"...);
 * other screens only open it.
 */
public class ProductActivity extends AppTitlePageActivity {

    /** Extra: the product tag. */
    public static final String ARGUMENT_STRING_PRODUCT = "product";

    public static void show(Context context, String product) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra(ARGUMENT_STRING_PRODUCT, product);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "购买服务";
    }
}
