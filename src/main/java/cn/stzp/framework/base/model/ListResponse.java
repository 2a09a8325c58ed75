package cn.stzp.framework.base.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a list: {@code {"Count":<total rows>,"Datas":[...]}}; list endpoints answer it as
 * the Data of an {@link AppResponse}: {@code AppResponse<ListResponse<T>>}.
 */
public class ListResponse<T> implements Serializable {

    /** Total number of rows on the server (all pages). */
    public int Count;
    public ArrayList<T> Datas;

    public ListResponse() {
    }

    public ListResponse(int count, ArrayList<T> datas) {
        Count = count;
        Datas = datas;
    }

    public int getCount() {
        return Count;
    }

    /** The rows of this page; never null. */
    public ArrayList<T> getDatas() {
        if (Datas == null) {
            Datas = new ArrayList<>();
        }
        return Datas;
    }
}
