/*
 * Serializable holder for one series' buy and sell quantities, buy and sell amounts and an MTM
 * value. It is read and written only through plain getters and setters, with no checks and no
 * derived fields.
 */
package com.zalsario.tradeweb.pnl;

import java.io.Serializable;

public class SeriesDetailItem implements Serializable {

    /**
     * Quantities are ints while amounts and MTM are doubles, so only the amount fields and MTM can
     * hold fractional values.
     */
    private int buyQty;
    private double buyAmount;
    private int sellQty;
    private double sellAmount;
    private double MTM;

    public int getBuyQty() {
        return buyQty;
    }

    public void setBuyQty(int buyQty) {
        this.buyQty = buyQty;
    }

    public double getBuyAmount() {
        return buyAmount;
    }

    public void setBuyAmount(double buyAmount) {
        this.buyAmount = buyAmount;
    }

    public int getSellQty() {
        return sellQty;
    }

    public void setSellQty(int sellQty) {
        this.sellQty = sellQty;
    }

    public double getSellAmount() {
        return sellAmount;
    }

    public void setSellAmount(double sellAmount) {
        this.sellAmount = sellAmount;
    }

    public double getMTM() {
        return MTM;
    }

    public void setMTM(double MTM) {
        this.MTM = MTM;
    }
}
