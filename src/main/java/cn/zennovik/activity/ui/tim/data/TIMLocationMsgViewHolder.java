/*
 * Renders a TIMLocation as a card titled with the place name, with a content line of city plus
 * address and the fixed description 位置.
 */
package cn.zennovik.activity.ui.tim.data;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** Shows a location: the place's name and its address with the city. */
public class TIMLocationMsgViewHolder extends TIMCardMsgViewHolder {

    public TIMLocationMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        if (!(msg instanceof TIMLocation)) return;
        TIMLocation location = (TIMLocation) msg;
        setTitle(location.getName());
        String city = location.getCity() == null ? "" : location.getCity();
        String address = location.getAddress() == null ? "" : location.getAddress();
        // The city is added only when the address does not already start with it: 深圳市 with 南山区
        // becomes 深圳市南山区. An empty city always matches, so the address shows alone.
        setContent(address.startsWith(city) ? address : city + address);
        setDesc("位置");
    }
}
