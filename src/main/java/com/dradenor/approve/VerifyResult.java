/*
 * Three constructors chain downward: the two-argument one fills secureNum with an empty string and
 * operator with 0, and the zybss one starts from code 0 and empty content before setting zybss and
 * newUser. Otherwise zybss stays null and newUser false.
 */
package com.dradenor.approve;

/**
 * 一键登录各步骤的结果: code 为 0 表示成功; content 为 token 或错误信息, secureNum 为掩码手机号,
 * operator 为运营商; 服务端登录成功时带 zybss 与是否新用户
 */
public class VerifyResult {
    private int code;
    private String content;
    private String secureNum;
    private int operator;
    private String zybss;
    private boolean newUser;

    public VerifyResult(int code, String content, String secureNum, int operator) {
        this.code = code;
        this.content = content;
        this.secureNum = secureNum;
        this.operator = operator;
    }

    public VerifyResult(int code, String content) {
        this(code, content, "", 0);
    }

    public VerifyResult(String zybss, boolean newUser) {
        this(0, "");
        this.zybss = zybss;
        this.newUser = newUser;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getSecureNum() {
        return secureNum;
    }

    public int getOperator() {
        return operator;
    }

    public String getZybss() {
        return zybss;
    }

    public boolean isNewUser() {
        return newUser;
    }

    @Override
    public String toString() {
        // Lists every field except zybss; e.g. new VerifyResult(0, "tok") prints code=0,
        // content='tok', secureNum='', operator=0, newUser=false.
        return "VerifyResult{code=" + code + ", content='" + content + "', secureNum='" + secureNum
                + "', operator=" + operator + ", newUser=" + newUser + '}';
    }
}
