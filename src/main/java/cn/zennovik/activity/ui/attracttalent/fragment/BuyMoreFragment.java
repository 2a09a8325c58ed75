/*
 * Manages one existing promotion record: it shows the record's status and display period and lets
 * the user pause it, resume it, end it with a refund, or change its start and end dates. The
 * record arrives serialized in the fragment arguments and is held in mAttractTalent, which both
 * the click handlers and the LiveData observers update. Clicks only send requests through the
 * AttractTalentViewModel; the observers registered in initLifeCycles then apply the results to the
 * record and the subtitles. On leaving the screen, the host activity gets RESULT_OK.
 */
package cn.zennovik.activity.ui.attracttalent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.attracttalent.activity.BuyMoreActivity;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalent;
import cn.zennovik.activity.ui.attracttalent.view.AttractTalentTimePickerDialog;
import cn.zennovik.activity.ui.attracttalent.viewmodel.AttractTalentViewModel;
import cn.stzp.framework.base.AppTurnBackHelper;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.base.DataInfo;
import cn.stzp.framework.utils.AppTimeHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.view.CarceerGuideSettingView;
import cn.stzp.framework.widget.picker.AppWheelPickerDialog;
import cn.stzp.framework.widget.tip.OnBtnClickL;
import cn.stzp.framework.widget.tip.dialog.AppBaseConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BuyMoreFragment extends BaseViewModelFragment<AttractTalentViewModel> {
  @BindView(R.id.select_ad_state) CarceerGuideSettingView mSelectAdState;
  @BindView(R.id.show_time_picker) CarceerGuideSettingView mShowTimePicker;
  /**
   * Shared record, edited in place by both the dialogs and the observers; the displayed subtitles
   * are refreshed from it.
   */
  private AttractTalent mAttractTalent;

  /**
   * 新建一个fragment
   *
   * @param bundle 要传递的参数
   */
  public static BuyMoreFragment newInstance(Bundle bundle) {
    // The bundle must hold the record under BuyMoreActivity.ARGUMENT_CLASS_ATTRACT_TALENT, because
    // initArguments reads it without a null check.
    BuyMoreFragment instance = new BuyMoreFragment();
    instance.setArguments(bundle);
    return instance;
  }

  @Override protected int getContentLayoutId() {
    return R.layout.fragment_buy_more;
  }

  @Override protected void initArguments(Bundle arguments) {
    super.initArguments(arguments);
    // The record must be present, since both subtitle calls below dereference it and every later
    // click uses it. These calls also touch the bound views, so binding must already be done when
    // initArguments runs.
    mAttractTalent =
        (AttractTalent) arguments.getSerializable(BuyMoreActivity.ARGUMENT_CLASS_ATTRACT_TALENT);
    mSelectAdState.setSubTitle(mAttractTalent.getStatusText());
    // The period is shown as the stored start and end strings joined by a hyphen.
    mShowTimePicker.setSubTitle(
        String.format("%s-%s", mAttractTalent.getShowStartTime(), mAttractTalent.getShowEndTime()));
  }

  @Override protected void initLifeCycles(Lifecycle lifecycle) {
    super.initLifeCycles(lifecycle);
    // A true result writes the new status and text to mAttractTalent and redraws it.
    mViewModel.getOpenAttractTalentStateLiveData().observe(this, new Observer<Boolean>() {
      @Override public void onChanged(Boolean aBoolean) {
        if (aBoolean) {
          mAttractTalent.setStatusText("正常");
          mAttractTalent.setStatus("1");
          mSelectAdState.setSubTitle(mAttractTalent.getStatusText());
        }
      }
    });
    mViewModel.getCloseAttractTalentStateLiveData().observe(this, new Observer<Boolean>() {
      @Override public void onChanged(Boolean aBoolean) {
        if (aBoolean) {
          mAttractTalent.setStatusText("暂停");
          mAttractTalent.setStatus("0");
          mSelectAdState.setSubTitle(mAttractTalent.getStatusText());
        }
      }
    });
    // Any emitted value, not only true, leaves the screen through the activity's back press.
    mViewModel.getRefundStateAttractTalentStateLiveData().observe(this, new Observer<Boolean>() {
      @Override public void onChanged(Boolean aBoolean) {
        getActivity().onBackPressed();
      }
    });
    mViewModel.getUpdateStartEndTimeLiveData().observe(this, new Observer<String>() {
      @Override public void onChanged(String s) {
        // Expects the start-end form built in the time picker listener. yyyy/MM/dd dates contain
        // no hyphen, so the split gives exactly two parts.
        String[] strings = s.split("-");
        mAttractTalent.setShowStartTime(strings[0]);
        mAttractTalent.setShowEndTime(strings[1]);
        mShowTimePicker.setSubTitle(s);
      }
    });
  }

  @OnClick({ R.id.select_ad_state, R.id.show_time_picker, R.id.tv_save_info }) public void onClick(
      View view) {
    switch (view.getId()) {
      case R.id.tv_save_info:
        break;
      case R.id.select_ad_state:
        // The ids 0, 1 and 7 come back through dataInfo.getId() and select the branch below; the
        // labels are what the wheel shows.
        List<DataInfo> data = new ArrayList<>();
        data.add(new DataInfo("0", "暂停推广"));
        data.add(new DataInfo("1", "开启推广"));
        data.add(new DataInfo("7", "终止并退款"));
        AppWheelPickerDialog selectAdState = new AppWheelPickerDialog(getActivity());
        selectAdState.setDataInfos(data);
        // The current status is passed as both the id and the label of the initial selection.
        selectAdState.setDataInfo(new DataInfo(mAttractTalent.getStatus(), mAttractTalent.getStatus()));
        selectAdState.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
          @Override public void onDataInfoSelect(DataInfo dataInfo) {
            final AppBaseConfirmDialog appBaseConfirmDialog =
                new AppBaseConfirmDialog(getActivity());
            // Each choice acts only after confirmation, and cancel just dismisses. Pause and resume
            // set status and text once the server confirms; refund sets them right after the
            // request is issued.
            switch (dataInfo.getId()) {
              case "0":
                appBaseConfirmDialog.content("确定要暂停推广吗?");
                appBaseConfirmDialog.setOnBtnClickL(new OnBtnClickL() {
                  @Override public void onBtnClick() {
                    appBaseConfirmDialog.dismiss();
                  }
                }, new OnBtnClickL() {
                  @Override public void onBtnClick() {
                    mViewModel.closeAttractTalentAD(mAttractTalent.getID());
                    appBaseConfirmDialog.dismiss();
                  }
                });
                appBaseConfirmDialog.show();
                break;
              case "1":
                appBaseConfirmDialog.content("确定要开启推广吗?");
                appBaseConfirmDialog.setOnBtnClickL(new OnBtnClickL() {
                  @Override public void onBtnClick() {
                    appBaseConfirmDialog.dismiss();
                  }
                }, new OnBtnClickL() {
                  @Override public void onBtnClick() {
                    mViewModel.openAttractTalentAD(mAttractTalent.getID());
                    appBaseConfirmDialog.dismiss();
                  }
                });
                appBaseConfirmDialog.show();
                break;
              case "7":
                appBaseConfirmDialog.content(
                    "当前不支持单个端口的退款操作，确定对该职位/求职意向所有端口的记录进行退款？");
                appBaseConfirmDialog.setOnBtnClickL(new OnBtnClickL() {
                  @Override public void onBtnClick() {
                    appBaseConfirmDialog.dismiss();
                  }
                }, new OnBtnClickL() {
                  @Override public void onBtnClick() {
                    mViewModel.refundAttractTalentAD(mAttractTalent.getID());
                    mAttractTalent.setStatusText("终止并退款");
                    // Stores the picked id, 7, as the record's status.
                    mAttractTalent.setStatus(dataInfo.getId());
                    appBaseConfirmDialog.dismiss();
                  }
                });
                appBaseConfirmDialog.show();
                break;
            }
          }
        });
        selectAdState.showCustom();
        break;
      case R.id.show_time_picker:
        final AttractTalentTimePickerDialog biddingTimePickerDialog = new AttractTalentTimePickerDialog(getActivity());
        // The stored start date is passed both as the minimum time and as the initial start.
        biddingTimePickerDialog.setMinTime(mAttractTalent.getShowStartTime());
        biddingTimePickerDialog.setStartTime(mAttractTalent.getShowStartTime());
        biddingTimePickerDialog.setEndTime(mAttractTalent.getShowEndTime());
        biddingTimePickerDialog.setOnTimePickerListener(new AttractTalentTimePickerDialog.OnTimePickerListener() {
          @Override public void onTimeMillis(final String s, final String e) {
            // Both strings are parsed as yyyy/MM/dd, and a result of -1 from
            // AppTimeHelper.string2Millis is treated below as a parse failure.
            long start = AppTimeHelper.string2Millis(s, new SimpleDateFormat("yyyy/MM/dd"));
            long end = AppTimeHelper.string2Millis(e, new SimpleDateFormat("yyyy/MM/dd"));
            // A complete yyyy/MM/dd date is exactly 10 characters, so any other length is taken to
            // mean no date has been chosen yet. These checks run before the -1 check.
            if (s.length() != 10) {
              AppToastHelper.show("请选择起始时间");
              return;
            }
            if (e.length() != 10) {
              AppToastHelper.show("请选择结束时间");
              return;
            }
            if (start == -1 || end == -1) {
              AppToastHelper.show("日期格式错误");
            } else {
              // Equal dates pass this check, but for consume types 1 to 3 the span checks below
              // still reject them.
              if (start > end) {
                AppToastHelper.show("开始时间不能晚于结束时间");
                return;
              }
              // The end parses to midnight, so a full day is added before comparing with now, and
              // today is accepted as the end date.
              if (end + DateUtils.DAY_IN_MILLIS <= AppTimeHelper.getNowMills()) {
                AppToastHelper.show("结束时间不能小于今天");
                return;
              }
              // Consume types 1 and 2 need end minus start to be at least
              // DateUtils.WEEK_IN_MILLIS, which is 604,800,000 ms. With both dates at midnight, a
              // start day plus 7 days is accepted and plus 6 days is rejected.
              if (mAttractTalent.getConsumeType() == 1) {
                if (end - start < DateUtils.WEEK_IN_MILLIS) {
                  AppToastHelper.show("展现付费时间间隔必须大于等于7天");
                  return;
                }
              }
              if (mAttractTalent.getConsumeType() == 2) {
                if (end - start < DateUtils.WEEK_IN_MILLIS) {
                  AppToastHelper.show("点击付费时间间隔必须大于等于7天");
                  return;
                }
              }
              // Type 3 needs 30 whole days, which is 2,592,000,000 ms. Any other type skips all
              // the span checks.
              if (mAttractTalent.getConsumeType() == 3) {
                if (end - start < DateUtils.DAY_IN_MILLIS * 30) {
                  AppToastHelper.show("简历付费时间间隔必须大于等于30天");
                  return;
                }
              }
              // The record is updated locally before the request is sent. The dialog closes only
              // once every check has passed; a failed check leaves it open for another try.
              mAttractTalent.setShowStartTime(s);
              mAttractTalent.setShowEndTime(e);
              // The last argument joins the two dates as start-end, the form that the update
              // observer splits and shows.
              mViewModel.getUpdateStartEndTime(mAttractTalent.getID(), s, e, s + "-" + e);
              biddingTimePickerDialog.dismiss();
            }
          }
        });
        biddingTimePickerDialog.show();
        break;
    }
  }

  @Override public AppTurnBackHelper.BackPress onTurnBack() {
    Intent intent = new Intent();
    // Every back navigation sets RESULT_OK with an empty intent, whether or not anything changed,
    // before the base class handles it.
    getActivity().setResult(Activity.RESULT_OK, intent);
    return super.onTurnBack();
  }
}
