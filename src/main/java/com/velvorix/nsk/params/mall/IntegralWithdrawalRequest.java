package com.velvorix.nsk.params.mall;

import com.velvorix.nsk.util.request.Checkable;

/**
 * Body of user/integralWithdrawal: the points to withdraw, the points available, and the bank
 * card they are paid to.
 */
public class IntegralWithdrawalRequest implements Checkable {
    private String amount;
    /**
     * Available points, compared with amount in check. It stays 0 until set, so every positive
     * amount fails until then.
     */
    private double jifen;
    private String cardType;
    private String cardNumber;
    private String phone;
    private String holderName;
    private String bankName;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setJifen(double jifen) {
        this.jifen = jifen;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * The amount must be above 0 and at most the available points, and a bank card must be
     * chosen.
     */
    @Override
    public String check() {
        // amount must hold a number here; parseDouble throws on null or other text.
        double value = Double.parseDouble(amount);
        if (value <= 0) {
            return "提现积分必须大于0";
        }
        // Withdrawing exactly the available points passes, e.g. 50 of 50.
        if (value > jifen) {
            return "提现积分不能超过可提现积分";
        }
        if (cardNumber == null || cardNumber.length() == 0) {
            return "请选择银行卡";
        }
        return null;
    }
}
