package cn.zennovik.activity.ui.resume.data;

/**
 * A favourites folder (简历收藏夹) with the number of résumés in it.
 */
public class ResumeFavorite {
    public String id;
    public String FAV_Name;
    public int Count;
}
