/* Stand-in for com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter of the app's modified copy of Tencent's TUIKit chat module, which cannot be had here. */
package com.tencent.qcloud.tuikit.tuichat.presenter;

public class C2CChatPresenter extends ChatPresenter {
}
