/*
 * Mutable record of one signal event and the type that SignalDao stores and returns. It holds an
 * int id, three other int fields and string attributes, each with a plain getter and setter. Only
 * trd carries @SerializedName; every other JSON key is the field name under Gson's default naming.
 * Nothing is validated, so ints default to 0 and strings to null until set.
 */
package com.dradenor.yike.dot.database.table;

import com.google.gson.annotations.SerializedName;
import com.dradenor.yike.dot.database.base.DotData;

public class SignalEntity extends DotData {
    /**
     * Stored key. A Gson instance with IgnoreUploadAnnotationExposeExclusionStrategy skips this
     * field by name, so it is absent from that JSON.
     */
    private int id;
    private String av;
    private String cd;
    private String coid;
    /**
     * crcl, crs and crt are the only ints besides id; when unset they read as 0, which cannot be
     * told apart from a real zero.
     */
    private int crcl;
    private int crs;
    private int crt;
    private String cuid;
    private String ld;
    private String li;
    private String mg;
    private String mid;
    private String no;
    private String nu;
    private String pl;
    private String pn;
    private String ro;
    private String si;
    private String t;
    private String sp;
    private String smt;
    /**
     * Written to JSON as "trd". When reading, either "trd" or "traceId" fills this field, and if
     * both keys appear the one parsed last wins. Renaming the Java field leaves these keys
     * unchanged.
     */
    @SerializedName(value = "trd", alternate={"traceId"})
    private String trd;
    private String uid;
    private String xt;

    public int getId() {
        return id;
    }

    /**
     * No check on the value: zero or negative ids are kept as given.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getCd() {
        return cd;
    }

    public void setCd(String cd) {
        this.cd = cd;
    }

    public String getLd() {
        return ld;
    }

    public void setLd(String ld) {
        this.ld = ld;
    }

    /**
     * Gson works through the field, not this getter and setter, so the annotation above decides
     * the key whatever the accessors are named.
     */
    public String getTrd() {
        return trd;
    }

    public void setTrd(String trd) {
        this.trd = trd;
    }

    public String getSi() {
        return si;
    }

    public void setSi(String si) {
        this.si = si;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getMg() {
        return mg;
    }

    public void setMg(String mg) {
        this.mg = mg;
    }

    public String getRo() {
        return ro;
    }

    public void setRo(String ro) {
        this.ro = ro;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getLi() {
        return li;
    }

    public void setLi(String li) {
        this.li = li;
    }

    public String getXt() {
        return xt;
    }

    public void setXt(String xt) {
        this.xt = xt;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getCoid() {
        return coid;
    }

    public void setCoid(String coid) {
        this.coid = coid;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public int getCrcl() {
        return crcl;
    }

    public void setCrcl(int crcl) {
        this.crcl = crcl;
    }

    public void setPl(String pl) {
        this.pl = pl;
    }

    public String getPl() {
        return pl;
    }

    public void setSmt(String smt) {
        this.smt = smt;
    }

    public String getSmt() {
        return smt;
    }

    public void setAv(String av) {
        this.av = av;
    }

    public String getAv() {
        return av;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public String getSp() {
        return sp;
    }

    public void setCrt(int crt) {
        this.crt = crt;
    }

    public int getCrt() {
        return crt;
    }

    public void setCrs(int crs) {
        this.crs = crs;
    }

    public int getCrs() {
        return crs;
    }
}
