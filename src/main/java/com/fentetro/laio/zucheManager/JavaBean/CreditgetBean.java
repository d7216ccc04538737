/*
 * Holds one credit-check result as a flat Serializable object whose capitalized fields match the
 * keys of the sample record in the class comment. Numeric results live in primitive int fields, so
 * an absent value reads as 0. Each getter boxes its field to Integer, and many setters come in an
 * Integer and an int overload that write the same field. Text results, including comma-separated
 * triples such as the watch levels, stay as raw strings, and the four verify-code results are
 * untyped Lists. ErrorCode and Error sit beside the check results to carry a failure reply.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable makes every non-transient field part of the serialized form, so any
 * List set on the four verify-code fields must itself be serializable for the whole object to
 * serialize.
 */
public class CreditgetBean implements Serializable{

    /**
     * Id5RenRiskMStatus : 0
     * Id5RenRiskCode : 1
     * Id5RenRiskSHIXINMsg : 3,3,3
     * Id5RenRiskFYGGMsg : 3,3,3
     * Id5RenRiskWDHMDMsg : 2,2,2
     * Name : null
     * IDCardNum : null
     * Mobile : null
     * BankCardNum : null
     * Addr : null
     * Id5PoliceMStatus : 0           身份证检测
     * Id5PoliceMMStatus : 0
     * Id5PoliceSex2 : null
     * Id5PoliceBirthday2 : null
     * Id5PoliceOriCt2 : null
     * Id5TnidMStatus : 0            三要素检测
     * Id5TnidCode : 1
     * Id5TnidTelStatus : 0           在网状态检测
     * Id5TnidTelStatusMsg : 1
     * Id5TnidInUseTime : -1      在网时长检测
     * Id5TnidInUseTimeMsg : -1
     * Id5BadMStatus : 0         异常名单检测
     * Id5BadCode : 1
     * Id5AcctNoMStatus : 0      银行卡检测
     * Id5AcctNoCode : 1
     * BlacklistCode : 0      黑名单检测
     * BlacklistReason : null
     * RentingCars : 0      同行信息
     * AliAntifraudCode : 5
     * AliAntiNMVerifyCode : ["11","11"]           就是value  11->姓名在黑名单中
     * AliAntiPHVerifyCode : null
     * AliAntiBCVerifyCode : null
     * AliAntiADVerifyCode : null
     * AliScoreBriefCode : 0
     * AliScoreAdmitScore : 600
     * AliScoreIsAdmittance : true
     * AliWatchlistBriefCode : 5
     * AliWatchLevel : 100,100,100
     */

    private int Id5RenRiskMStatus;
    /**
     * Codes are primitive ints. A bean built with the default constructor, or filled without this
     * key, keeps 0, and the sample also shows 0 for several status fields, so 0 alone cannot tell
     * an absent value from a returned 0.
     */
    private int Id5RenRiskCode;
    /**
     * The three risk message fields keep the comma-separated form shown in the sample, such as
     * "3,3,3". Nothing here splits them, so callers split on commas themselves and get as many
     * parts as the source sent.
     */
    private String Id5RenRiskSHIXINMsg;
    private String Id5RenRiskFYGGMsg;
    private String Id5RenRiskWDHMDMsg;
    private String Name;
    private String IDCardNum;

    /**
     * Returns Integer by autoboxing the int field, so the result is never null; an unset field
     * comes back as 0.
     */
    public Integer getId5RenRiskMStatus() {
        return Id5RenRiskMStatus;
    }

    /**
     * Takes an Integer and unboxes it into the int field, so passing null throws
     * NullPointerException. The int overload further down writes the same field; Java binds an int
     * argument to that one and an Integer argument to this one.
     */
    public void setId5RenRiskMStatus(Integer id5RenRiskMStatus) {
        Id5RenRiskMStatus = id5RenRiskMStatus;
    }

    public Integer getId5RenRiskCode() {
        return Id5RenRiskCode;
    }

    public void setId5RenRiskCode(Integer id5RenRiskCode) {
        Id5RenRiskCode = id5RenRiskCode;
    }

    public String getId5RenRiskSHIXINMsg() {
        return Id5RenRiskSHIXINMsg;
    }

    public void setId5RenRiskSHIXINMsg(String id5RenRiskSHIXINMsg) {
        Id5RenRiskSHIXINMsg = id5RenRiskSHIXINMsg;
    }

    public String getId5RenRiskFYGGMsg() {
        return Id5RenRiskFYGGMsg;
    }

    public void setId5RenRiskFYGGMsg(String id5RenRiskFYGGMsg) {
        Id5RenRiskFYGGMsg = id5RenRiskFYGGMsg;
    }

    public String getId5RenRiskWDHMDMsg() {
        return Id5RenRiskWDHMDMsg;
    }

    public void setId5RenRiskWDHMDMsg(String id5RenRiskWDHMDMsg) {
        Id5RenRiskWDHMDMsg = id5RenRiskWDHMDMsg;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIDCardNum() {
        return IDCardNum;
    }

    public void setIDCardNum(String IDCardNum) {
        this.IDCardNum = IDCardNum;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getBankCardNum() {
        return BankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        BankCardNum = bankCardNum;
    }

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    public Integer getId5PoliceMStatus() {
        return Id5PoliceMStatus;
    }

    public void setId5PoliceMStatus(Integer id5PoliceMStatus) {
        Id5PoliceMStatus = id5PoliceMStatus;
    }

    public Integer getId5PoliceMMStatus() {
        return Id5PoliceMMStatus;
    }

    public void setId5PoliceMMStatus(Integer id5PoliceMMStatus) {
        Id5PoliceMMStatus = id5PoliceMMStatus;
    }

    public Integer getId5PoliceCode() {
        return Id5PoliceCode;
    }

    public void setId5PoliceCode(Integer id5PoliceCode) {
        Id5PoliceCode = id5PoliceCode;
    }

    public String getId5PoliceMessage() {
        return Id5PoliceMessage;
    }

    public void setId5PoliceMessage(String id5PoliceMessage) {
        Id5PoliceMessage = id5PoliceMessage;
    }

    public String getId5PoliceSex2() {
        return Id5PoliceSex2;
    }

    public void setId5PoliceSex2(String id5PoliceSex2) {
        Id5PoliceSex2 = id5PoliceSex2;
    }

    public String getId5PoliceBirthday2() {
        return Id5PoliceBirthday2;
    }

    public void setId5PoliceBirthday2(String id5PoliceBirthday2) {
        Id5PoliceBirthday2 = id5PoliceBirthday2;
    }

    public String getId5PoliceOriCt2() {
        return Id5PoliceOriCt2;
    }

    public void setId5PoliceOriCt2(String id5PoliceOriCt2) {
        Id5PoliceOriCt2 = id5PoliceOriCt2;
    }

    public Integer getId5TnidMStatus() {
        return Id5TnidMStatus;
    }

    public void setId5TnidMStatus(Integer id5TnidMStatus) {
        Id5TnidMStatus = id5TnidMStatus;
    }

    public Integer getId5TnidCode() {
        return Id5TnidCode;
    }

    public void setId5TnidCode(Integer id5TnidCode) {
        Id5TnidCode = id5TnidCode;
    }

    public String getId5TnidMessage() {
        return Id5TnidMessage;
    }

    public void setId5TnidMessage(String id5TnidMessage) {
        Id5TnidMessage = id5TnidMessage;
    }

    public Integer getId5TnidTelStatus() {
        return Id5TnidTelStatus;
    }

    public void setId5TnidTelStatus(Integer id5TnidTelStatus) {
        Id5TnidTelStatus = id5TnidTelStatus;
    }

    public String getId5TnidTelStatusMsg() {
        return Id5TnidTelStatusMsg;
    }

    public void setId5TnidTelStatusMsg(String id5TnidTelStatusMsg) {
        Id5TnidTelStatusMsg = id5TnidTelStatusMsg;
    }

    /**
     * In-use time can be negative: the sample gives -1 for it and for its message field, so
     * comparisons on this value should allow values below 0.
     */
    public Integer getId5TnidInUseTime() {
        return Id5TnidInUseTime;
    }

    public void setId5TnidInUseTime(Integer id5TnidInUseTime) {
        Id5TnidInUseTime = id5TnidInUseTime;
    }

    public String getId5TnidInUseTimeMsg() {
        return Id5TnidInUseTimeMsg;
    }

    public void setId5TnidInUseTimeMsg(String id5TnidInUseTimeMsg) {
        Id5TnidInUseTimeMsg = id5TnidInUseTimeMsg;
    }

    public Integer getId5BadMStatus() {
        return Id5BadMStatus;
    }

    public void setId5BadMStatus(Integer id5BadMStatus) {
        Id5BadMStatus = id5BadMStatus;
    }

    public Integer getId5BadCode() {
        return Id5BadCode;
    }

    public void setId5BadCode(Integer id5BadCode) {
        Id5BadCode = id5BadCode;
    }

    public String getId5BadMessage() {
        return Id5BadMessage;
    }

    public void setId5BadMessage(String id5BadMessage) {
        Id5BadMessage = id5BadMessage;
    }

    public Integer getId5AcctNoMStatus() {
        return Id5AcctNoMStatus;
    }

    public void setId5AcctNoMStatus(Integer id5AcctNoMStatus) {
        Id5AcctNoMStatus = id5AcctNoMStatus;
    }

    public Integer getId5AcctNoCode() {
        return Id5AcctNoCode;
    }

    public void setId5AcctNoCode(Integer id5AcctNoCode) {
        Id5AcctNoCode = id5AcctNoCode;
    }

    public String getId5AcctNoMessage() {
        return Id5AcctNoMessage;
    }

    public void setId5AcctNoMessage(String id5AcctNoMessage) {
        Id5AcctNoMessage = id5AcctNoMessage;
    }

    public Integer getBlacklistCode() {
        return BlacklistCode;
    }

    public void setBlacklistCode(Integer blacklistCode) {
        BlacklistCode = blacklistCode;
    }

    public String getBlacklistReason() {
        return BlacklistReason;
    }

    public void setBlacklistReason(String blacklistReason) {
        BlacklistReason = blacklistReason;
    }

    public Integer getRentingCars() {
        return RentingCars;
    }

    public void setRentingCars(Integer rentingCars) {
        RentingCars = rentingCars;
    }

    public Integer getAliAntifraudCode() {
        return AliAntifraudCode;
    }

    public void setAliAntifraudCode(Integer aliAntifraudCode) {
        AliAntifraudCode = aliAntifraudCode;
    }

    /**
     * These declarations continue the field set begun at the top of the class; their place among
     * the accessors has no effect, since the getters and setters above and below simply read and
     * write them.
     */
    private String Mobile;
    private String BankCardNum;
    private String Addr;
    private int Id5PoliceMStatus;
    private int Id5PoliceMMStatus;

    private int Id5PoliceCode;
    private String Id5PoliceMessage;
    private String Id5PoliceSex2;
    private String Id5PoliceBirthday2;
    private String Id5PoliceOriCt2;
    private int Id5TnidMStatus;
    private int Id5TnidCode;
    private String Id5TnidMessage;
    private int Id5TnidTelStatus;
    private String Id5TnidTelStatusMsg;
    private int Id5TnidInUseTime;
    private String Id5TnidInUseTimeMsg;
    private int Id5BadMStatus;
    private int Id5BadCode;
    private String Id5BadMessage;
    private int Id5AcctNoMStatus;
    private int Id5AcctNoCode;
    private String Id5AcctNoMessage;
    private int BlacklistCode;
    private String BlacklistReason;
    private int RentingCars;
    private int AliAntifraudCode;

    /**
     * Returns the raw List itself rather than a copy, so changes made through it show up in this
     * bean. Elements are untyped, and the sample shows strings such as "11", so callers cast each
     * element.
     */
    public List getAliAntiNMVerifyCode() {
        return AliAntiNMVerifyCode;
    }

    public void setAliAntiNMVerifyCode(List aliAntiNMVerifyCode) {
        AliAntiNMVerifyCode = aliAntiNMVerifyCode;
    }

    public List getAliAntiPHVerifyCode() {
        return AliAntiPHVerifyCode;
    }

    public void setAliAntiPHVerifyCode(List aliAntiPHVerifyCode) {
        AliAntiPHVerifyCode = aliAntiPHVerifyCode;
    }

    public List getAliAntiBCVerifyCode() {
        return AliAntiBCVerifyCode;
    }

    public void setAliAntiBCVerifyCode(List aliAntiBCVerifyCode) {
        AliAntiBCVerifyCode = aliAntiBCVerifyCode;
    }

    public List getAliAntiADVerifyCode() {
        return AliAntiADVerifyCode;
    }

    public void setAliAntiADVerifyCode(List aliAntiADVerifyCode) {
        AliAntiADVerifyCode = aliAntiADVerifyCode;
    }

    public Integer getAliScoreBriefCode() {
        return AliScoreBriefCode;
    }

    public void setAliScoreBriefCode(Integer aliScoreBriefCode) {
        AliScoreBriefCode = aliScoreBriefCode;
    }

    public Integer getAliScoreAdmitScore() {
        return AliScoreAdmitScore;
    }

    public void setAliScoreAdmitScore(Integer aliScoreAdmitScore) {
        AliScoreAdmitScore = aliScoreAdmitScore;
    }

    /**
     * Admittance is kept as a String although the sample shows it as true, so callers test the
     * text rather than read a boolean.
     */
    public String getAliScoreIsAdmittance() {
        return AliScoreIsAdmittance;
    }

    public void setAliScoreIsAdmittance(String aliScoreIsAdmittance) {
        AliScoreIsAdmittance = aliScoreIsAdmittance;
    }

    public Integer getAliWatchlistBriefCode() {
        return AliWatchlistBriefCode;
    }

    public void setAliWatchlistBriefCode(Integer aliWatchlistBriefCode) {
        AliWatchlistBriefCode = aliWatchlistBriefCode;
    }

    /**
     * The watch level is one comma-separated string, 100,100,100 in the sample, not a list or a
     * number.
     */
    public String getAliWatchLevel() {
        return AliWatchLevel;
    }

    public void setAliWatchLevel(String aliWatchLevel) {
        AliWatchLevel = aliWatchLevel;
    }

    private List AliAntiNMVerifyCode;
    private List AliAntiPHVerifyCode;
    private List AliAntiBCVerifyCode;
    private List AliAntiADVerifyCode;
    private int AliScoreBriefCode;
    private int AliScoreAdmitScore;
    private String AliScoreIsAdmittance;
    private int AliWatchlistBriefCode;
    private String AliWatchLevel;

    /**
     * ErrorCode has only int accessors, unlike the check codes, so there is no boxed variant; it
     * reads 0 until set.
     */
    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    /**
     * Error stays null until a setter fills it, so callers check for null before using the text.
     */
    public String getError() {
        return Error;
    }

    public void setError(String error) {
        Error = error;
    }

    private int ErrorCode;
    private String Error;

    /**
     * These int setters overload the Integer setters above for the same fields. An int argument
     * binds here without boxing, and neither overload checks the value, so whichever runs last
     * sets the field.
     */
    public void setId5PoliceMStatus(int id5PoliceMStatus) {
        Id5PoliceMStatus = id5PoliceMStatus;
    }

    public void setId5PoliceMMStatus(int id5PoliceMMStatus) {
        Id5PoliceMMStatus = id5PoliceMMStatus;
    }

    public void setId5PoliceCode(int id5PoliceCode) {
        Id5PoliceCode = id5PoliceCode;
    }

    public void setId5TnidMStatus(int id5TnidMStatus) {
        Id5TnidMStatus = id5TnidMStatus;
    }

    public void setId5TnidCode(int id5TnidCode) {
        Id5TnidCode = id5TnidCode;
    }

    public void setId5TnidTelStatus(int id5TnidTelStatus) {
        Id5TnidTelStatus = id5TnidTelStatus;
    }

    public void setId5TnidInUseTime(int id5TnidInUseTime) {
        Id5TnidInUseTime = id5TnidInUseTime;
    }

    public void setId5BadMStatus(int id5BadMStatus) {
        Id5BadMStatus = id5BadMStatus;
    }

    public void setId5BadCode(int id5BadCode) {
        Id5BadCode = id5BadCode;
    }

    public void setId5AcctNoMStatus(int id5AcctNoMStatus) {
        Id5AcctNoMStatus = id5AcctNoMStatus;
    }

    public void setId5AcctNoCode(int id5AcctNoCode) {
        Id5AcctNoCode = id5AcctNoCode;
    }

    /**
     * The two RenRisk int setters sit here, away from their Integer versions near the top; each
     * pair writes the same field, so either one may be used.
     */
    public void setId5RenRiskMStatus(int id5RenRiskMStatus) {
        Id5RenRiskMStatus = id5RenRiskMStatus;
    }

    public void setId5RenRiskCode(int id5RenRiskCode) {
        Id5RenRiskCode = id5RenRiskCode;
    }

    public void setBlacklistCode(int blacklistCode) {
        BlacklistCode = blacklistCode;
    }

    public void setRentingCars(int rentingCars) {
        RentingCars = rentingCars;
    }

    public void setAliAntifraudCode(int aliAntifraudCode) {
        AliAntifraudCode = aliAntifraudCode;
    }

    public void setAliScoreBriefCode(int aliScoreBriefCode) {
        AliScoreBriefCode = aliScoreBriefCode;
    }

    public void setAliScoreAdmitScore(int aliScoreAdmitScore) {
        AliScoreAdmitScore = aliScoreAdmitScore;
    }

    public void setAliWatchlistBriefCode(int aliWatchlistBriefCode) {
        AliWatchlistBriefCode = aliWatchlistBriefCode;
    }

}
