/*
 * Renders a TIMResumeRecommendMsg as a card with two answer buttons and remembers the answer in
 * ObjectBox, keyed by the recommendation ID and the current IM account. On bind it looks up an
 * agree record, then a refuse record, and shows the matching finished state. Only when neither
 * exists does it wire the buttons; each one calls TIMApi, stores its record and switches the card
 * to the finished state.
 */
package cn.zennovik.activity.ui.tim.data;

import android.text.TextUtils;
import android.view.View;

import cn.zennovik.activity.dao.ObjectBox;
import cn.zennovik.activity.ui.im.dao.IMMessageVisitEntity;
import cn.zennovik.activity.ui.im.dao.IMMessageVisitEntity_;
import cn.zennovik.activity.ui.tim.TIMApi;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.stzp.framework.utils.AppToastHelper;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import io.objectbox.Box;

/** Shows a recommended job seeker with 不合适 / 感兴趣. */
public class TIMResumeRecommendMsgViewHolder extends TIMCardMsgViewHolder {

    public TIMResumeRecommendMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bind(TUIMessageBean msg) {
        if (!(msg instanceof TIMResumeRecommendMsg)) return;
        TIMResumeRecommendMsg recommend = (TIMResumeRecommendMsg) msg;
        setTitle("为你推荐：" + (recommend.getJwName() == null ? "" : recommend.getJwName()));
        setContent(join(recommend.getLearn(), recommend.getAge(), recommend.getExprYears()));
        String desc = TextUtils.isEmpty(recommend.getJobName()) ? "" : "推荐职位-" + recommend.getJobName();
        if (!TextUtils.isEmpty(recommend.getReason())) desc = join(desc, recommend.getReason());
        setDesc(desc);
        Box<IMMessageVisitEntity> box = ObjectBox.get().boxFor(IMMessageVisitEntity.class);
        // An agree record is named by the bare ID, for example "123"; String.valueOf turns a null
        // ID into "null".
        IMMessageVisitEntity answered = box.query(IMMessageVisitEntity_.name.equal(String.valueOf(recommend.getID()))
                .and(IMMessageVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build().findFirst();
        // The agree record is checked first, so if both records exist the card shows the agree
        // state.
        if (answered != null) {
            setLeftAction(null, null);
            setRightAction("已感兴趣", null);
            return;
        }
        // A refuse record carries the same ID with the prefix refuse_, for example "refuse_123",
        // so the two answers never share a name.
        IMMessageVisitEntity refused = box.query(IMMessageVisitEntity_.name.equal("refuse_" + recommend.getID())
                .and(IMMessageVisitEntity_.accountId.equal(AppAccountHelper.getIMID()))).build().findFirst();
        if (refused != null) {
            setLeftAction(null, null);
            setRightAction("已标记不合适", null);
            return;
        }
        setLeftAction("不合适", v -> {
            TIMApi.refuseRecommend(recommend);
            IMMessageVisitEntity entity = new IMMessageVisitEntity();
            entity.setName("refuse_" + recommend.getID());
            entity.setAccountId(AppAccountHelper.getIMID());
            // The stored record is what keeps the card answered on later binds; the buttons are
            // then cleared in place.
            box.put(entity);
            setLeftAction(null, null);
            setRightAction("已标记不合适", null);
        });
        setRightAction("感兴趣", v -> {
            TIMApi.agreeRecommend(recommend);
            IMMessageVisitEntity entity = new IMMessageVisitEntity();
            entity.setName(String.valueOf(recommend.getID()));
            entity.setAccountId(AppAccountHelper.getIMID());
            box.put(entity);
            AppToastHelper.success("已表示感兴趣，可以和对方打个招呼了");
            setLeftAction(null, null);
            setRightAction("已感兴趣", null);
        });
    }
}
