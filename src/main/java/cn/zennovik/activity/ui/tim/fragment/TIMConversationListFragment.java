/*
 * Shows the instant-messaging conversation list by giving the bound ConversationLayout a
 * configured ConversationPresenter, then attaching listeners to its list. An adapter observer
 * switches between the list and an empty page whose text and button depend on the account state. A
 * tap sends reserved system conversation ids to their own screens and every other id to a chat
 * screen. A long press opens an action dialog for pinning, unpinning and deleting. Three seconds
 * after setup, topic, VIP and extra view-model data are requested, and the subscription list is
 * cancelled both when lifecycles are set up and on destroy.
 */
package cn.zennovik.activity.ui.tim.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.data.bean.AccountState;
import cn.zennovik.activity.ui.recruitManage.activity.RecruitManageActivity1;
import cn.zennovik.activity.ui.resume.activity.WhoSeeMeActivity;
import cn.zennovik.activity.ui.search.activity.SearchResultListActivity;
import cn.zennovik.activity.ui.tim.TIMApi;
import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.tim.activity.TIMChatActivity;
import cn.zennovik.activity.ui.tim.activity.TIMOtherActivity;
import cn.zennovik.activity.ui.tim.activity.TIMServiceActivity;
import cn.zennovik.activity.ui.tim.view.TIMConversationActionDialog;
import cn.zennovik.activity.ui.tim.viewmodel.TIMViewModel;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.stzp.framework.base.AppWebViewParams;
import cn.stzp.framework.base.BaseDetailFragment;
import cn.stzp.framework.base.EntRequestParams;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.tencent.qcloud.tuikit.tuiconversation.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuiconversation.ui.interfaces.OnItemLongClickListener;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;

import io.objectbox.reactive.DataSubscriptionList;

public class TIMConversationListFragment extends BaseDetailFragment<TIMViewModel> {
    @BindView(R.id.conversation_layout)
    ConversationLayout mConversationLayout;
    /**
     * Created eagerly so the cancel calls in initLifeCycles and onDestroy have an object to act
     * on; onDestroy sets it to null, which is why both places check for null first.
     */
    DataSubscriptionList mDataSubscriptionList = new DataSubscriptionList();

    public static TIMConversationListFragment newInstance() {
        return new TIMConversationListFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.tim_chat_conversation_list_fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter gets its listener and show type before it is handed to the layout and
        // initDefault runs, so the layout starts from an already configured presenter.
        ConversationPresenter presenter = new ConversationPresenter();
        presenter.setConversationListener();
        presenter.setShowType(1);
        mConversationLayout.setPresenter(presenter);
        mConversationLayout.initDefault();
        // Inflated with a null parent, so the root's layout params from XML are not applied; the
        // view is only handed to mMultiplePageView as its empty view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.im_conversation_page_empty, null);
        // tip and action are captured by the observer below, which rewrites their text and click
        // target each time the list becomes empty.
        TextView tip = view.findViewById(R.id.empty_retry_tip);
        mMultiplePageView.setEmptyView(view);
        TextView action = view.findViewById(R.id.ll_action);
        // The empty state is re-checked when ranges are inserted, removed or changed, and on a
        // full data-set change.
        mConversationLayout.getConversationList().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                changeView();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                changeView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                changeView();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                changeView();
            }

            // 会话列表为空时显示空页面，并按账号状态给出对应的引导
            public void changeView() {
                // The empty page is shown only when the adapter's data source has zero items; any
                // other size, or a missing layout or list, shows the content.
                if (null != mConversationLayout && null != mConversationLayout.getConversationList()
                        && mConversationLayout.getConversationList().getAdapter().getDataSource().size() == 0) {
                    // An account whose state is WITHOUT is asked to publish a job, and the button
                    // opens RecruitManageActivity1; every other state is asked to start chatting
                    // with job seekers, and the button opens a search.
                    if (AppAccountHelper.getAccountInfo().getAccountState().getState() == AccountState.STATE.WITHOUT) {
                        tip.setText("您还没有发布职位\n先发布职位再聊天，效果翻倍");
                        action.setText("去发布");
                        // The listener is replaced on every empty check, so only the one set by
                        // the latest account state takes effect.
                        action.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View view) {
                                RecruitManageActivity1.show(getActivity());
                            }
                        });
                    } else {
                        tip.setText("还没有求职者对你感兴趣哦~ \n快去主动找求职者聊聊吧");
                        action.setText("去聊聊");
                        action.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View view) {
                                EntRequestParams params = new EntRequestParams();
                                // The city code is read when the button is clicked, not when the
                                // page is built, so the search uses whatever city is selected at
                                // that moment.
                                params.setWorkCity1(AppConfig.getSelectCityCode());
                                SearchResultListActivity.show(getActivity(), params);
                            }
                        });
                    }

                    mMultiplePageView.showEmpty();
                } else {
                    mMultiplePageView.showContent();
                }
            }
        });
        mConversationLayout.getConversationList().setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(View itemView, int position, ConversationInfo info) {
                TIMChatInfo chatInfo = new TIMChatInfo();
                chatInfo.setId(info.getId());
                chatInfo.setChatName(info.getTitle());
                // Ids are checked in order against four reserved system ids; each match opens its
                // own screen and returns, so TIMChatActivity opens only for ordinary
                // conversations.
                if (chatInfo.getId().equals("sys_service")) {
                    TIMServiceActivity.show(getActivity());
                    return;
                }
                if (chatInfo.getId().equals("sys_ent_other")) {
                    TIMOtherActivity.show(getActivity());
                    return;
                }
                if (chatInfo.getId().equals("sys_yc_other")){
                    //跳转至道具商城
                    AppWebViewParams params=new AppWebViewParams();
                    // The shop page opens with sharing off, a fixed title and title colour, and a
                    // URL built from AppConfig.BASE_URL_WEB_URL plus a fixed path and query.
                    params.setNeedShare(false);
                    params.setTitle("道具商城");
                    params.setTitleColor(Color.parseColor("#F4AF51"));
                    params.setJumpUrl(AppConfig.BASE_URL_WEB_URL+ "/ent/ZhiPing/Buy.aspx?sign=resumepack1");
                    AppShareWebViewActivity.show(getContext(),params);
                    return;
                }
                if (chatInfo.getId().equals("sys_ent_who_see_me")) {
                    WhoSeeMeActivity.show(getActivity());

                    // After WhoSeeMeActivity is opened, a text message holding a single space is
                    // built and written only to local storage in the sys_ent_who_see_me C2C
                    // conversation, with the current IM id as sender. Both callbacks are empty, so
                    // the outcome of the insert has no effect here.
                    TUIMessageBean bean = ChatMessageBuilder.buildTextMessage(" ");
                    V2TIMMessage v2TIMMessage = bean.getV2TIMMessage();
                    V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(v2TIMMessage, "sys_ent_who_see_me", AppAccountHelper.getIMID(), new V2TIMValueCallback<V2TIMMessage>() {
                        @Override public void onSuccess(V2TIMMessage v2TIMMessage) {

                        }

                        @Override public void onError(int code, String desc) {

                        }
                    });
                    return;
                }

                // Ordinary conversations reach the chat screen with only the id and title copied
                // from the ConversationInfo.
                TIMChatActivity.show(getActivity(), chatInfo);
            }


        });
        mConversationLayout.getConversationList().setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View itemView, ConversationInfo info) {
                TIMConversationActionDialog dialog = new TIMConversationActionDialog(getActivity());
                dialog.anchorView(itemView);
                dialog.alignCenter(true);
                // The dialog is centred on the tapped item and moved up by a third of its height;
                // for a 90 px item the y offset is -30.
                dialog.offset(0, -itemView.getHeight() / 3);
                dialog.setConversationInfo(info);
                dialog.setOnActionListener(new TIMConversationActionDialog.OnActionListener() {
                    @Override
                    public void onToTop(ConversationInfo conversationInfo) {
                        // Pinning and unpinning both go through the same setConversationTop call.
                        // TIMApi.addTop runs only from onSuccess, and onError is not overridden,
                        // so a failed local change makes no TIMApi call.
                        mConversationLayout.setConversationTop(conversationInfo, new IUIKitCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                super.onSuccess(data);
                                TIMApi.addTop(conversationInfo.getId());
                            }
                        });
                    }

                    @Override
                    public void onCancelTop(ConversationInfo conversationInfo) {
                        // Mirrors onToTop; TIMApi.cancelTop is called only after the layout
                        // reports success.
                        mConversationLayout.setConversationTop(conversationInfo, new IUIKitCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                super.onSuccess(data);
                                TIMApi.cancelTop(conversationInfo.getId());
                            }
                        });
                    }

                    @Override
                    public void onDelete(ConversationInfo info) {
                        // Deletion goes through the layout alone; unlike pinning, no TIMApi call
                        // follows.
                        mConversationLayout.deleteConversation(info);
                    }
                });
                dialog.show();
            }
        });
        // The runnable is posted on the layout's view with a 3000 ms delay, so these three
        // requests start three seconds after initView rather than during it.
        mConversationLayout.postDelayed(new Runnable() {
            @Override public void run() {
                TIMApi.getTopicList();
                //刷新VIP状态
                AppAccountHelper.getVipState();
                mViewModel.getTIMOtherLiveData();
            }
        }, 3000);

    }

    @Override protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Cancels any earlier subscriptions without nulling the field, so the same list can still
        // be used afterwards.
        if (null != mDataSubscriptionList) {
            mDataSubscriptionList.cancel();
        }

    }

    @Override
    protected void getContentData() {
        // Only delegates to the base class; this fragment adds no loading of its own here.
        super.getContentData();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Cancelling and then nulling means a second onDestroy, or a later initLifeCycles, skips
        // the cancel because of the null check.
        if (null != mDataSubscriptionList) {
            mDataSubscriptionList.cancel();
            mDataSubscriptionList = null;
        }
    }
}
