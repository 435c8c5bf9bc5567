/*
 * Mutable record of one performance sample and the type that PerformanceDao stores and returns. It
 * holds a numeric id, int metrics, a single long value and string attributes, each with a plain
 * getter and setter that store or return the value unchanged. No field has @SerializedName, so
 * under Gson's default naming the JSON keys equal these field names, and renaming a field renames
 * its key. It extends the empty DotData and adds no validation, so any value, including negatives
 * and nulls, is kept as given.
 */
package com.dradenor.yike.dot.database.table;

import com.dradenor.yike.dot.database.base.DotData;

public class PerformanceEntity extends DotData {
    /**
     * Key of the stored row. A Gson instance using IgnoreUploadAnnotationExposeExclusionStrategy
     * skips any field named id, so this value is left out of that JSON while the other fields
     * stay.
     */
    private int id;
    /**
     * Int fields start at 0, so a metric that was never set cannot be told apart from a measured
     * zero once saved or serialized.
     */
    private int acc;
    /**
     * String fields start as null; with Gson's default settings a null field is left out of the
     * output rather than written as null.
     */
    private String an;
    private String av;
    private int bwt;
    private int cc;
    private String cd;
    private String co;
    private int cot;
    private int cp;
    private int cr;
    private int crcl;
    private int crs;
    private int crt;
    private int ds;
    private int fd;
    private int fp;
    private int hi;
    private int ht;
    private String i;
    private String ip;
    /**
     * The only long field, so it can hold values past the int limit of 2147483647 without
     * overflow; keep the long type in its getter, setter and any reader.
     */
    private long kj;
    private int lag;
    private int lb;
    private String ld;
    private String li;
    private int memc;
    private int memt;
    private int mlt;
    private int mtt;
    private String n;
    private String ny;
    private int om;
    private int qlr;
    private String sp;
    private String si;
    private String sv;
    private String t;
    private int thc;
    private String uid;
    private int uz;
    private String v;
    private int wk;

    /**
     * Gson reads and writes the private fields directly by reflection, so logic placed in these
     * accessors has no effect on the JSON it produces or parses.
     */
    public int getId() {
        return id;
    }

    /**
     * No range or uniqueness check: zero, negative or repeated ids are stored exactly as passed.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getLi() {
        return li;
    }

    public void setLi(String li) {
        this.li = li;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAn() {
        return an;
    }

    public void setAn(String an) {
        this.an = an;
    }

    public String getAv() {
        return av;
    }

    public void setAv(String av) {
        this.av = av;
    }

    public String getSi() {
        return si;
    }

    public void setSi(String si) {
        this.si = si;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getSp() {
        return sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public String getSv() {
        return sv;
    }

    public void setSv(String sv) {
        this.sv = sv;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public int getCr() {
        return cr;
    }

    public void setCr(int cr) {
        this.cr = cr;
    }

    public int getLag() {
        return lag;
    }

    public void setLag(int lag) {
        this.lag = lag;
    }

    public int getWk() {
        return wk;
    }

    public void setWk(int wk) {
        this.wk = wk;
    }

    public String getNy() {
        return ny;
    }

    public void setNy(String ny) {
        this.ny = ny;
    }

    public long getKj() {
        return kj;
    }

    /**
     * Takes a long, so an int argument widens without loss; a value already narrowed to int before
     * reaching here has lost its high bits.
     */
    public void setKj(long kj) {
        this.kj = kj;
    }

    public String getCo() {
        return co;
    }

    public void setCo(String co) {
        this.co = co;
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

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getCp() {
        return cp;
    }

    public void setCp(int cp) {
        this.cp = cp;
    }

    public int getOm() {
        return om;
    }

    public void setOm(int om) {
        this.om = om;
    }

    public int getFp() {
        return fp;
    }

    public void setFp(int fp) {
        this.fp = fp;
    }

    public int getThc() {
        return thc;
    }

    public void setThc(int thc) {
        this.thc = thc;
    }

    public int getFd() {
        return fd;
    }

    public void setFd(int fd) {
        this.fd = fd;
    }

    public int getBwt() {
        return bwt;
    }

    public void setBwt(int bwt) {
        this.bwt = bwt;
    }

    public int getHt() {
        return ht;
    }

    public void setHt(int ht) {
        this.ht = ht;
    }

    public int getUz() {
        return uz;
    }

    public void setUz(int uz) {
        this.uz = uz;
    }

    public int getDs() {
        return ds;
    }

    public void setDs(int ds) {
        this.ds = ds;
    }

    public int getHi() {
        return hi;
    }

    public void setHi(int hi) {
        this.hi = hi;
    }

    public int getMlt() {
        return mlt;
    }

    public void setMlt(int mlt) {
        this.mlt = mlt;
    }

    public int getLb() {
        return lb;
    }

    public void setLb(int lb) {
        this.lb = lb;
    }

    public int getQlr() {
        return qlr;
    }

    public void setQlr(int qlr) {
        this.qlr = qlr;
    }

    public int getCrcl() {
        return crcl;
    }

    public void setCrcl(int crcl) {
        this.crcl = crcl;
    }

    public int getMemt() {
        return memt;
    }

    public void setMemt(int memt) {
        this.memt = memt;
    }

    public int getMemc() {
        return memc;
    }

    public void setMemc(int memc) {
        this.memc = memc;
    }

    /**
     * From here to the end each setter comes before its getter; the order in which accessors are
     * declared changes nothing at run time.
     */
    public void setCc(int cc) {
        this.cc = cc;
    }

    public int getCc() {
        return cc;
    }

    public void setAcc(int acc) {
        this.acc = acc;
    }

    public int getAcc() {
        return acc;
    }

    public void setCot(int cot) {
        this.cot = cot;
    }

    public int getCot() {
        return cot;
    }

    public void setMtt(int mtt) {
        this.mtt = mtt;
    }

    public int getMtt() {
        return mtt;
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
