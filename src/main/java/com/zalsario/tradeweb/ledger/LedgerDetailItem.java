/*
 * Holds one ledger entry read from JSON by Jackson, and orders entries by the text in ld_dt. Each
 * time two entries are compared, that text is parsed with the dd/MM/yyyy pattern. Sorting a list
 * of these therefore puts it in newest-first order, and undated entries go to the end. Debit and
 * credit arrive as numbers, but the running balance stays as text.
 */
package com.zalsario.tradeweb.ledger;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Keys in the JSON that match no property here are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LedgerDetailItem implements Comparable<LedgerDetailItem> {
    @JsonProperty("ExCode")
    private String exCode;
    @JsonProperty("ExchangeTitle")
    private String exchangeTitle;
    @JsonProperty("acc")
    private String acc;
    @JsonProperty("ld_dt")
    private String ldDt;
    @JsonProperty("ld_particular")
    private String ldParticular;
    @JsonProperty("ld_documenttype")
    private String ldDocumenttype;
    @JsonProperty("ld_common")
    private String ldCommon;
    @JsonProperty("Ldate")
    private String ldate;
    /**
     * Debit and Credit are boxed, so a key that is absent or JSON null leaves them null. The
     * adapter treats a null credit differently from a zero one only in that both count as no
     * credit.
     */
    @JsonProperty("Debit")
    private Double debit;
    @JsonProperty("Credit")
    private Double credit;
    /**
     * Balance is kept as the received text and is shown without any parsing or arithmetic.
     */
    @JsonProperty("Balance")
    private String balance;

    /**
     * Each item has its own formatter, used only by date(). SimpleDateFormat is lenient by
     * default, so a day or month out of range rolls over instead of failing. Text after a valid
     * date is ignored.
     */
    final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

    @JsonProperty("ExCode")
    public String getExCode() {
        return exCode;
    }

    @JsonProperty("ExCode")
    public void setExCode(String exCode) {
        this.exCode = exCode;
    }

    @JsonProperty("ExchangeTitle")
    public String getExchangeTitle() {
        return exchangeTitle;
    }

    @JsonProperty("ExchangeTitle")
    public void setExchangeTitle(String exchangeTitle) {
        this.exchangeTitle = exchangeTitle;
    }

    @JsonProperty("acc")
    public String getAcc() {
        return acc;
    }

    @JsonProperty("acc")
    public void setAcc(String acc) {
        this.acc = acc;
    }

    @JsonProperty("ld_dt")
    public String getLdDt() {
        return ldDt;
    }

    @JsonProperty("ld_dt")
    public void setLdDt(String ldDt) {
        this.ldDt = ldDt;
    }

    @JsonProperty("ld_particular")
    public String getLdParticular() {
        return ldParticular;
    }

    @JsonProperty("ld_particular")
    public void setLdParticular(String ldParticular) {
        this.ldParticular = ldParticular;
    }

    @JsonProperty("ld_documenttype")
    public String getLdDocumenttype() {
        return ldDocumenttype;
    }

    @JsonProperty("ld_documenttype")
    public void setLdDocumenttype(String ldDocumenttype) {
        this.ldDocumenttype = ldDocumenttype;
    }

    @JsonProperty("ld_common")
    public String getLdCommon() {
        return ldCommon;
    }

    @JsonProperty("ld_common")
    public void setLdCommon(String ldCommon) {
        this.ldCommon = ldCommon;
    }

    @JsonProperty("Ldate")
    public String getLdate() {
        return ldate;
    }

    @JsonProperty("Ldate")
    public void setLdate(String ldate) {
        this.ldate = ldate;
    }

    @JsonProperty("Debit")
    public Double getDebit() {
        return debit;
    }

    @JsonProperty("Debit")
    public void setDebit(Double debit) {
        this.debit = debit;
    }

    @JsonProperty("Credit")
    public Double getCredit() {
        return credit;
    }

    @JsonProperty("Credit")
    public void setCredit(Double credit) {
        this.credit = credit;
    }

    @JsonProperty("Balance")
    public String getBalance() {
        return balance;
    }

    @JsonProperty("Balance")
    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Orders items newest first by ld_dt. Items whose date is null or fails to parse come after
     * every dated item, and equal to one another.
     */
    @Override
    public int compareTo(LedgerDetailItem o) {
        // Both dates are parsed afresh on every call, so a sort parses each item's text many
        // times.
        Date d1 = date();
        Date d2 = o.date();
        // Example: if this item is dated later than o, d2.compareTo(d1) is negative, so this item
        // sorts first.
        if (d2 != null) {
            if (d1 != null) {
                return d2.compareTo(d1);
            } else {
                return 1;
            }
        } else {
            return d1 != null ? -1 : 0;
        }
    }

    /**
     * ld_dt as a date, or null when it is null or fails to parse.
     */
    private Date date() {
        try {
            return ldDt == null ? null : format.parse(ldDt);
        } catch (ParseException e) {
            // A bad date is only printed to the error stream. The caller gets null and treats the
            // item as undated.
            e.printStackTrace();
            return null;
        }
    }
}
