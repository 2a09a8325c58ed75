package cn.zennovik.activity.ui.attracttalent.bean;

import java.io.Serializable;

/**
 * The bidding balance (竞价余额) ads can be paid from.
 */
public class AttractTalentBalance implements Serializable {
    public float Balance;

    public AttractTalentBalance() {
    }

    public AttractTalentBalance(float balance) {
        Balance = balance;
    }

    public float getBalance() {
        return Balance;
    }
}
