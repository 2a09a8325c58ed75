/*
 * Shows the favourites folders with their résumé counts and opens the tapped folder's résumé list.
 * The list is reloaded on every resume, and each delivery rebuilds both the rows and mFolders so
 * positions stay aligned.
 */
package cn.zennovik.activity.ui.resume.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

import cn.zennovik.activity.activity.BasePickListActivity;
import cn.zennovik.activity.ui.resume.data.ResumeFavorite;
import cn.zennovik.activity.ui.resume.viewmodel.ResumeViewModel;

/**
 * 简历收藏夹: the account's favourites folders with their counts; a folder opens its résumés.
 */
public class ResumeCollectGroupActivity extends BasePickListActivity<ResumeViewModel> {

    private List<ResumeFavorite> mFolders = new ArrayList<>();

    public static void show(Context context) {
        context.startActivity(new Intent(context, ResumeCollectGroupActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "简历收藏夹";
    }

    @Override
    protected boolean isMultipleChoice() {
        return false;
    }

    @Override
    protected void initLifeCycles(@NonNull Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getResumeFavoriteMutableLiveData().observe(this, folders -> {
            // Null becomes an empty list, so the page shows no rows instead of failing on the
            // loop.
            mFolders = folders == null ? new ArrayList<>() : folders;
            List<String> rows = new ArrayList<>();
            for (ResumeFavorite folder : mFolders) {
                // Example: a folder named Sales holding 3 résumés shows as "Sales（3）", with
                // full-width parentheses.
                rows.add(folder.FAV_Name + "（" + folder.Count + "）");
            }
            setItems(rows, null);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts change when résumés are moved or removed inside a folder.
        mViewModel.getFavoriteList();
    }

    @Override
    protected void onItemPicked(int position) {
        ResumeFavorite folder = mFolders.get(position);
        // The folder's id and name become the FAVOR_ID and FAVOR_NAME extras of the opened list.
        FavoriteListActivity.show(this, folder.id, folder.FAV_Name);
    }
}
