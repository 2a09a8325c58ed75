package cn.zennovik.activity.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The authorised devices of the signed-in account, as DEVICE_AUTH_LIST answers them.
 */
public class DeviceAuth implements Serializable {

    public List<DatasBean> Datas;

    public List<DatasBean> getDatas() {
        if (Datas == null) {
            Datas = new ArrayList<>();
        }
        return Datas;
    }

    /**
     * One authorised device: its id, the user's remark for it, the device's own name and when it
     * was last used to sign in.
     */
    public static class DatasBean implements Serializable {
        public int id;
        public String remark;
        public String DeviceName;
        public String LastLoginTime;

        public int getId() {
            return id;
        }

        /** Never null: an unset remark is "". */
        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDeviceName() {
            return DeviceName == null ? "" : DeviceName;
        }

        public String getLastLoginTime() {
            return LastLoginTime == null ? "" : LastLoginTime;
        }
    }
}
