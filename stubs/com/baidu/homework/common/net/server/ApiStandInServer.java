/*
 * Stand-in for the app's API servers, which can't be had here: a small HTTP server on 127.0.0.1
 * (the JDK's com.sun.net.httpserver) that answers the endpoints of the joined request models in
 * the servers' envelope {"errNo", "errstr", "data"}, from what it is sent and what it keeps in
 * memory: accounts, sessions, SMS codes, profile fields and uploaded files. Its sign-in part is a
 * plain stand-in: the first sign-in with a phone number makes the account with that password.
 *
 * Use (a test, or the start command on this machine):
 *     ApiStandInServer server = ApiStandInServer.start(0);   // 0: any free port
 *     Config.setHost(server.getHost());                      // the app's host setting
 *     ...
 *     server.stop();
 * server.getSmsCode(phone) reads the code that an SMS would have carried; addSchool(...) gives it
 * the school list, publishRelease(...) a release, addOrder(...) an order, setCourseIndexUrl(...) a
 * course's index page, setAfterRequestAnswer(...) the answer to an openUrlAfterRequest address,
 * and getVcode(session) reads the code that the last picture captcha shown
 * to a session asks for. addRouteModule(...) adds a module to the route config that
 * /hybrid/module/list serves.
 */
package com.baidu.homework.common.net.server;

import com.dradenor.api.CustomBase64;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class ApiStandInServer {
    // error numbers as the app's CommonErrorCode knows them
    static final int PARAM_ERROR = 1;
    static final int VCODE_ERROR = 9;
    static final int USER_NOT_LOGGED_IN = 3;
    static final int VERIFICATION_CODE_INVALID = 10012;
    static final int PHONE_REGISTERED = 21000;
    static final int PASSWORD_VERIFICATION_FAILED = 21004;
    static final int SESSION_LOGIN_ERROR = 21005;
    static final int IDENTITY_NOT_CHECKED = 21021;

    private final HttpServer server;
    private final Random random = new Random();
    private final Map<String, Map<String, Object>> users = new HashMap<>();   // phone -> account
    private final Map<String, String> sessions = new HashMap<>();            // ZYBUSS -> phone
    private final Map<String, String> smsCodes = new HashMap<>();            // phone -> code
    private final Map<String, String> accessTokens = new HashMap<>();        // shared sign-in -> phone
    private final Map<String, byte[]> files = new HashMap<>();               // pid -> bytes
    private final Map<String, String> fileTypes = new HashMap<>();
    private final List<String> received = new ArrayList<>();
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();
    private final List<String> notices = new ArrayList<>();                  // uploaded log batches
    private final List<byte[]> logFiles = new ArrayList<>();                 // uploaded log files
    private long nextUid = 1001;
    private int releaseCode;                                                // newest app release
    private String releaseName = "";
    private String releaseUrl = "";
    private final JSONObject raccoon = new JSONObject();                    // the catalog's raccoon entry
    private final Map<String, List<JSONObject>> schools = new HashMap<>();  // "type:id" -> places below
    private final Map<String, String> schoolParents = new HashMap<>();      // "type:id" -> "type:id"
    private final Map<String, String[]> vcodes = new HashMap<>();           // session -> {vcodeStr, code}
    private final Map<Long, JSONObject> orders = new HashMap<>();           // orderId -> pay detail
    private final Map<Long, String> orderOwners = new HashMap<>();          // orderId -> phone
    private final Map<String, JSONObject> afterRequestAnswers = new HashMap<>(); // address path -> answer
    private final Map<Long, String> courseIndexUrls = new HashMap<>();      // courseId -> index page URL
    private final java.util.Set<String> identityChecked = new java.util.HashSet<>(); // phones
    private final JSONObject routeModules = new JSONObject();               // name -> route module

    /** One request as the handlers see it. */
    static class Call {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> fileParts = new HashMap<>();
        final Map<String, String> fileTypes = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();
    }

    /** An answer with a non-zero errNo. */
    static class ApiError extends Exception {
        final int errNo;

        ApiError(int errNo, String message) {
            super(message);
            this.errNo = errNo;
        }
    }

    private ApiStandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiStandInServer start(int port) throws IOException {
        return new ApiStandInServer(port);
    }

    public String getHost() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The code that the last SMS to this phone carried, or null. */
    public synchronized String getSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Publishes a release: update checks from older version codes are told of it. */
    public synchronized void publishRelease(int versionCode, String versionName, String apkUrl) {
        releaseCode = versionCode;
        releaseName = versionName;
        releaseUrl = apkUrl;
    }

    /**
     * Adds a module to the route config that /hybrid/module/list serves, as the router's RouteModel
     * reads it: its page key "name/page/x" is at host + prefixPath + /static/hy/name/x.html.
     */
    public synchronized void addRouteModule(String name, int version, String host, String prefixPath) throws JSONException {
        routeModules.put(name, new JSONObject().put("name", name).put("version", version).put("host", host)
                .put("prefix_path", prefixPath));
    }

    /** Sets the raccoon entry that the user catalog shows (not shown until set). */
    public synchronized void setRaccoon(boolean show, String jumpUrl, String tips) throws JSONException {
        raccoon.put("isShow", show ? 1 : 0).put("jumpUrl", jumpUrl).put("tips", tips);
    }

    /**
     * Adds a place to the school list: a province (type 1), city (2), region (3) or school (4) under
     * the place (parentType, parentId); the provinces are under (0, 0).
     */
    public synchronized void addSchool(int parentType, int parentId, int type, int id, String name) throws JSONException {
        String parent = parentType + ":" + parentId;
        if (!schools.containsKey(parent)) {
            schools.put(parent, new ArrayList<JSONObject>());
        }
        schools.get(parent).add(new JSONObject().put("type", type).put("id", id).put("name", name));
        schoolParents.put(type + ":" + id, parent);
    }

    /** The code (keys 1-9) that the picture captcha last shown to the session (null: signed out) asks for. */
    public synchronized String getVcode(String session) {
        String[] vcode = vcodes.get(session == null ? "" : session);
        return vcode == null ? null : vcode[1];
    }

    /** Records an order of the account with this phone: one course, as its pay detail lists it. */
    public synchronized void addOrder(String phone, long orderId, long courseId, String courseName, String teacherName)
            throws JSONException {
        JSONObject course = new JSONObject().put("courseId", courseId).put("courseName", courseName)
                .put("teacherName", teacherName);
        orders.put(orderId, new JSONObject().put("course", new org.json.JSONArray().put(course)));
        orderOwners.put(orderId, phone);
    }

    /** Gives a request to the address (a path on this host, as openUrlAfterRequest's address names it) its answer. */
    public synchronized void setAfterRequestAnswer(String address, int canJump, String url, String errDesc)
            throws JSONException {
        afterRequestAnswers.put(address, new JSONObject().put("canJump", canJump).put("url", url)
                .put("errDesc", errDesc));
    }

    /** Gives the course the URL of its index page, which getapprouterurl names (none: "", the app's own page). */
    public synchronized void setCourseIndexUrl(long courseId, String url) {
        courseIndexUrls.put(courseId, url);
    }

    /** The paths received so far, in order. */
    public synchronized List<String> getReceived() {
        return new ArrayList<>(received);
    }

    /** The log batches (extData) uploaded so far, in order. */
    public synchronized List<String> getNotices() {
        return new ArrayList<>(notices);
    }

    /** The log files (the "upload" part of each log upload) received so far, in order. */
    public synchronized List<byte[]> getLogFiles() {
        return new ArrayList<>(logFiles);
    }

    /** The parameters of the last request to the path (query, form or multipart fields). */
    public synchronized Map<String, String> getLastParams(String path) {
        return lastParams.get(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // the raw request path: a path that starts "//" is no authority here
            String path = exchange.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/+", "/");
            Call call = read(exchange);
            synchronized (this) {
                received.add(path);
                lastParams.put(path, call.params);
            }
            if (path.startsWith("/file/")) {
                serveFile(exchange, path.substring("/file/".length()));
                return;
            }
            JSONObject answer = new JSONObject();
            synchronized (this) {
                try {
                    checkVcode(call);
                    JSONObject data = afterRequestAnswers.containsKey(path) ? afterRequestAnswers.get(path)
                            : answer(path, call);
                    if (data == null) {
                        send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    answer.put("errNo", 0).put("errstr", "succ").put("data", data);
                } catch (ApiError e) {
                    answer.put("errNo", e.errNo).put("errstr", e.getMessage()).put("data", new JSONObject());
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JSONObject answer(String path, Call call) throws ApiError, JSONException {
        switch (path) {
            case "/session/submit/login": {
                String phone = phone(call);
                String password = required(call, "password");
                Map<String, Object> user = users.get(phone);
                if (user == null) {
                    user = newUser(phone);
                    user.put("password", password);
                } else if (!password.equals(user.get("password"))) {
                    throw new ApiError(PASSWORD_VERIFICATION_FAILED, "wrong password");
                }
                return new JSONObject().put("zybuss", newSession(phone)).put("ticket", "");
            }
            case "/session/submit/relogin": {
                String phone = signedIn(call);
                sessions.remove(call.cookies.get("ZYBUSS"));
                return new JSONObject().put("zybuss", newSession(phone));
            }
            case "/session/submit/logout":
                signedIn(call);
                sessions.remove(call.cookies.get("ZYBUSS"));
                return new JSONObject();
            case "/session/submit/encryptzyb": {
                // hands a session on to another app of the family as an access token
                String phone = sessions.get(required(call, "zybuss"));
                if (phone == null) {
                    throw new ApiError(USER_NOT_LOGGED_IN, "not signed in");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                accessTokens.put(token, phone);
                return new JSONObject().put("uid", String.valueOf(users.get(phone).get("uid"))).put("token", token);
            }
            case "/session/submit/decryptzyb": {
                Map<String, Object> user = users.get(sharedSignIn(call));
                JSONObject entry = new JSONObject().put("uid", user.get("uid")).put("uname", user.get("uname"))
                        .put("phone", user.get("phone")).put("token", call.params.get("accessToken"));
                return new JSONObject().put("userList", entry);
            }
            case "/session/submit/encryptzyblogin": {
                String phone = sharedSignIn(call);
                return new JSONObject().put("uid", String.valueOf(users.get(phone).get("uid")))
                        .put("zybuss", newSession(phone)).put("token", call.params.get("accessToken"));
            }
            case "/session/submit/checkphonestatus":
                // showEntry 1: the number has an account; loginType 1: it has none
                return new JSONObject().put("showEntry", users.containsKey(phone(call)) ? 1 : 0)
                        .put("loginType", users.containsKey(phone(call)) ? 0 : 1)
                        .put("antispam", new JSONObject().put("spamType", 0).put("spamUrl", ""));
            case "/session/submit/tokenlogingettoken":
            case "/session/submit/passwordtoken":
                smsCodes.put(phone(call), String.format("%04d", random.nextInt(10000)));
                return new JSONObject();
            case "/session/submit/tokenlogin": {
                // sign-in with an SMS code; the first one makes the account
                String phone = phone(call);
                checkSmsCode(phone, required(call, "randtoken"));
                boolean isNew = !users.containsKey(phone);
                if (isNew) {
                    newUser(phone);
                }
                return new JSONObject().put("zybuss", newSession(phone)).put("isNewUser", isNew ? 1 : 0);
            }
            case "/session/submit/passwordset": {
                // a new password, proven by an SMS code or by the old password
                String phone = phone(call);
                Map<String, Object> user = users.get(phone);
                String code = call.params.get("randtoken");
                if (code != null && !code.isEmpty()) {
                    checkSmsCode(phone, code);
                } else if (user == null || !required(call, "oldpassword").equals(user.get("password"))) {
                    throw new ApiError(PASSWORD_VERIFICATION_FAILED, "wrong password");
                }
                (user == null ? newUser(phone) : user).put("password", required(call, "password"));
                return new JSONObject();
            }
            case "/napi/user/phonevcode": {
                String code = String.format("%04d", random.nextInt(10000));
                smsCodes.put(required(call, "phone"), code);
                return new JSONObject();
            }
            case "/napi/user/phonebind": {
                Map<String, Object> user = users.get(signedIn(call));
                String phone = required(call, "phone");
                if (!required(call, "vcode").equals(smsCodes.get(phone))) {
                    throw new ApiError(VERIFICATION_CODE_INVALID, "invalid code");
                }
                smsCodes.remove(phone);
                user.put("bindPhone", true);
                user.put("boundPhone", phone);
                return new JSONObject();
            }
            case "/stucenter/na/user/userinfo":
                return userInfo(users.get(signedIn(call)));
            case "/napi/user/nameupdate":
                return update(call, "name", "uname");
            case "/napi/user/sexupdate":
                return update(call, "sex", "sex");
            case "/napi/user/qqupdate":
                return update(call, "qq", "qq");
            case "/napi/user/birthupdate":
                return update(call, "date", "birthDay");
            case "/napi/user/enrollmentyearupdate":
                return update(call, "year", "enrollmentYear");
            case "/napi/user/gradeupdate":
                update(call, "isShowGrade", "isShowGrade");
                return update(call, "gradeId", "gradeId");
            case "/charon/user/avatarupdate": {
                String pid = required(call, "pid");
                if (!files.containsKey(pid)) {
                    throw new ApiError(PARAM_ERROR, "no such picture");
                }
                users.get(signedIn(call)).put("avatar", fileUrl(pid));
                return new JSONObject();
            }
            case "/charon/ajax/picture":
            case "/discovery/na/common/uploadvideo":
                return store(call);
            case "/course/api/addnotice":
                // the live log upload: a batch of logs as JSON in extData
                notices.add(required(call, "extData"));
                return new JSONObject();
            case "/uploader/v1/upload":
                // the log tasks' upload: one log file a request, in the "upload" part
                if (!call.fileParts.containsKey("upload")) {
                    throw new ApiError(PARAM_ERROR, "no file");
                }
                logFiles.add(call.fileParts.get("upload"));
                return new JSONObject();
            case "/pluto/app/checkappupdate": {
                boolean newer = Integer.parseInt(required(call, "vc")) < releaseCode;
                return new JSONObject().put("updateType", newer ? 1 : 0)
                        .put("vcname", newer ? releaseName : "").put("apkUrl", newer ? releaseUrl : "");
            }
            case "/course/user/cataloginfo":
                return new JSONObject().put("raccoon", new JSONObject(raccoon.toString()));
            default:
                return answerMore(path, call);
        }
    }

    /** Change phone, school choice, picture captcha, bind-phone login, upgrade, pay detail and course router URL. */
    private JSONObject answerMore(String path, Call call) throws ApiError, JSONException {
        switch (path) {
            case "/hybrid/module/list":
                // the config's version counts the modules given
                return new JSONObject().put("version", routeModules.length()).put("modules", routeModules);
            case "/session/user/appealstatus": {
                Map<String, Object> user = users.get(signedIn(call));
                Object status = user.get("appealStatus");
                return new JSONObject().put("appealId", user.containsKey("appealId") ? user.get("appealId") : "")
                        .put("appealStatus", status == null ? 0 : status).put("denyReason", "");
            }
            case "/session/user/appealabort": {
                Map<String, Object> user = users.get(signedIn(call));
                user.remove("appealId");
                user.remove("appealStatus");
                return new JSONObject();
            }
            case "/session/user/sendphonetoken": {
                // tokenType 1: to the account's own phone (the identity check), 2: to the new phone
                String account = signedIn(call);
                String phone = phone(call);
                if ("1".equals(call.params.get("tokenType")) && !phone.equals(account)) {
                    throw new ApiError(PARAM_ERROR, "not the account's phone");
                }
                if ("2".equals(call.params.get("tokenType")) && users.containsKey(phone)) {
                    throw new ApiError(PHONE_REGISTERED, "phone has an account");
                }
                smsCodes.put(phone, String.format("%04d", random.nextInt(10000)));
                return new JSONObject();
            }
            case "/session/user/phonecheck": {
                String phone = signedIn(call);
                checkSmsCode(phone, required(call, "randToken"));
                identityChecked.add(phone);
                return new JSONObject();
            }
            case "/session/user/phoneset": {
                String phone = signedIn(call);
                Map<String, Object> user = users.get(phone);
                if (!identityChecked.remove(phone)) {
                    throw new ApiError(IDENTITY_NOT_CHECKED, "identity not checked");
                }
                String newPhone = phone(call, "newPhone");
                if (users.containsKey(newPhone)) {
                    throw new ApiError(PHONE_REGISTERED, "phone has an account");
                }
                checkSmsCode(newPhone, required(call, "randToken"));
                users.remove(phone);
                users.put(newPhone, user);
                user.put("phone", newPhone);
                for (Map.Entry<String, String> session : sessions.entrySet()) {
                    if (session.getValue().equals(phone)) {
                        session.setValue(newPhone);
                    }
                }
                return new JSONObject();
            }
            case "/stucenter/na/ajax/schoolinfo": {
                List<JSONObject> places = schools.get(required(call, "type") + ":" + required(call, "id"));
                return new JSONObject().put("list", new org.json.JSONArray(places == null ? new ArrayList<JSONObject>() : places));
            }
            case "/stucenter/na/user/schoolbind": {
                Map<String, Object> user = users.get(signedIn(call));
                String school = "4:" + required(call, "schoolId");
                String name = "";
                int cityId = 0;
                if (!school.equals("4:0")) {
                    JSONObject place = findSchool(school);
                    if (place == null) {
                        throw new ApiError(PARAM_ERROR, "no such school");
                    }
                    name = place.getString("name");
                    for (String up = schoolParents.get(school); up != null; up = schoolParents.get(up)) {
                        if (up.startsWith("2:")) {
                            cityId = Integer.parseInt(up.substring(2));
                        }
                    }
                }
                user.put("schoolName", name);
                user.put("schoolCid", cityId);
                Object wealth = user.get("wealth");
                return new JSONObject().put("wealth", wealth == null ? 0 : wealth).put("schoolCid", cityId);
            }
            case "/napi/ajax/getvcode": {
                // a picture: the code's four digits on top, the keys 1 to 9 below; kept per session
                StringBuilder code = new StringBuilder();
                for (int i = 0; i < 4; i++) {
                    code.append(1 + random.nextInt(9));
                }
                String id = UUID.randomUUID().toString().replace("-", "");
                files.put(id, VcodePicture.draw(code.toString()));
                fileTypes.put(id, "image/png");
                String session = call.cookies.get("ZYBUSS");
                vcodes.put(session == null ? "" : session, new String[]{id, code.toString()});
                return new JSONObject().put("vcodePrefix", getHost() + "/file/").put("vcodeStr", id);
            }
            case "/session/submit/magictoken": {
                // the SMS code of the bind-phone login; isRegister 1: the number has an account
                String phone = phone(call);
                smsCodes.put(phone, String.format("%04d", random.nextInt(10000)));
                return new JSONObject().put("isRegister", users.containsKey(phone) ? 1 : 0);
            }
            case "/session/submit/bindlogin": {
                // signs in by SMS code and sets the password; the first one makes the account
                String phone = phone(call);
                checkSmsCode(phone, required(call, "randToken"));
                Map<String, Object> user = users.get(phone);
                boolean isNew = user == null;
                (isNew ? newUser(phone) : user).put("password", required(call, "password"));
                return new JSONObject().put("zybuss", newSession(phone)).put("loginType", isNew ? "register" : "login");
            }
            case "/napi/user/register": {
                Map<String, Object> user = users.get(signedIn(call));
                user.put("sex", Integer.parseInt(required(call, "sex")));
                user.put("gradeId", Integer.parseInt(required(call, "gradeId")));
                return new JSONObject().put("user", userInfo(user));
            }
            case "/napi/user/userbzbind":
                users.get(signedIn(call)).put("bindPhone", true);
                return new JSONObject();
            case "/tethysui/switch/upgrade": {
                // match 1: a release newer than the asking app's version (vc) is published
                String vc = call.params.get("vc");
                boolean newer = releaseCode > 0 && (vc == null || Integer.parseInt(vc) < releaseCode);
                JSONObject info = new JSONObject().put("taskId", releaseCode).put("forceUpdate", 0)
                        .put("title", newer ? releaseName : "").put("content", "").put("vc", newer ? String.valueOf(releaseCode) : "")
                        .put("vcname", newer ? releaseName : "").put("url", newer ? releaseUrl : "")
                        .put("triggerSources", new org.json.JSONArray().put(Long.parseLong(required(call, "triggerSource"))));
                return new JSONObject().put("match", newer ? 1 : 0).put("updateInfo", info).put("value", "");
            }
            case "/course/trade/paydetail": {
                long orderId = Long.parseLong(required(call, "orderId"));
                if (!signedIn(call).equals(orderOwners.get(orderId))) {
                    throw new ApiError(PARAM_ERROR, "no such order");
                }
                return new JSONObject(orders.get(orderId).toString());
            }
            case "/course/course/getapprouterurl": {
                // data: {"courseId", "lessonId"} as JSON; the course's index page, or "" where it has none
                String url = courseIndexUrls.get(new JSONObject(required(call, "data")).optLong("courseId"));
                return new JSONObject().put("jmpUrlForCourseIndex", url == null ? "" : url);
            }
            default:
                return null;
        }
    }

    private Map<String, Object> newUser(String phone) {
        Map<String, Object> user = new HashMap<>();
        user.put("uid", nextUid++);
        user.put("phone", phone);
        user.put("uname", "user" + phone.substring(Math.max(0, phone.length() - 4)));
        users.put(phone, user);
        return user;
    }

    /** The phone a passport call names; the app sends it encoded (CustomBase64), as the server reads it. */
    private String phone(Call call) throws ApiError {
        return phone(call, "phone");
    }

    private String phone(Call call, String name) throws ApiError {
        String phone = required(call, name);
        return phone.matches("\\d{11}") ? phone : new String(CustomBase64.getDecoder().decode(phone.getBytes()));
    }

    /** A request that brings a picture captcha's answer back (vcodeStr, vcodeData) gets it checked once. */
    private void checkVcode(Call call) throws ApiError {
        String id = call.params.get("vcodeStr");
        if (id == null) {
            return;
        }
        String session = call.cookies.get("ZYBUSS");
        String[] vcode = vcodes.remove(session == null ? "" : session);
        if (vcode == null || !vcode[0].equals(id) || !vcode[1].equals(call.params.get("vcodeData"))) {
            throw new ApiError(VCODE_ERROR, "wrong picture code");
        }
    }

    private JSONObject findSchool(String school) throws JSONException {
        List<JSONObject> places = schools.get(schoolParents.get(school));
        for (JSONObject place : places == null ? new ArrayList<JSONObject>() : places) {
            if (school.equals(place.getInt("type") + ":" + place.getInt("id"))) {
                return place;
            }
        }
        return null;
    }

    private void checkSmsCode(String phone, String code) throws ApiError {
        if (!code.equals(smsCodes.get(phone))) {
            throw new ApiError(VERIFICATION_CODE_INVALID, "invalid code");
        }
        smsCodes.remove(phone);
    }

    private String newSession(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, phone);
        return token;
    }

    private String signedIn(Call call) throws ApiError {
        String phone = sessions.get(call.cookies.get("ZYBUSS"));
        if (phone == null) {
            throw new ApiError(USER_NOT_LOGGED_IN, "not signed in");
        }
        return phone;
    }

    private String sharedSignIn(Call call) throws ApiError {
        String phone = accessTokens.get(required(call, "accessToken"));
        if (phone == null) {
            throw new ApiError(SESSION_LOGIN_ERROR, "unknown access token");
        }
        return phone;
    }

    private JSONObject update(Call call, String param, String field) throws ApiError {
        Map<String, Object> user = users.get(signedIn(call));
        user.put(field, required(call, param));
        return new JSONObject();
    }

    private JSONObject userInfo(Map<String, Object> user) throws JSONException {
        JSONObject info = new JSONObject();
        for (Map.Entry<String, Object> field : user.entrySet()) {
            if (!field.getKey().equals("password") && !field.getKey().equals("boundPhone")) {
                info.put(field.getKey(), field.getValue());
            }
        }
        if (user.containsKey("boundPhone")) {
            info.put("phone", user.get("boundPhone"));
        }
        if (user.containsKey("schoolName")) {
            // the school's name goes out in Base64, as the app's LiveUserInfoSuccessListener reads it
            info.put("schoolName", java.util.Base64.getEncoder().encodeToString(
                    String.valueOf(user.get("schoolName")).getBytes(StandardCharsets.UTF_8)));
        }
        return info;
    }

    private JSONObject store(Call call) throws ApiError, JSONException {
        if (call.fileParts.isEmpty()) {
            throw new ApiError(PARAM_ERROR, "no file");
        }
        String key = call.fileParts.keySet().iterator().next();
        byte[] bytes = call.fileParts.get(key);
        String pid = UUID.randomUUID().toString().replace("-", "");
        files.put(pid, bytes);
        fileTypes.put(pid, call.fileTypes.get(key));
        int[] size = imageSize(bytes);
        return new JSONObject().put("pid", pid).put("url", fileUrl(pid))
                .put("width", size[0]).put("height", size[1]);
    }

    private String fileUrl(String pid) {
        return getHost() + "/file/" + pid;
    }

    /** Width and height of a PNG or JPEG, 0 x 0 for anything else. */
    static int[] imageSize(byte[] b) {
        if (b.length > 24 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return new int[]{int32(b, 16), int32(b, 20)};
        }
        if (b.length > 4 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) {
            int i = 2;
            while (i + 9 < b.length && (b[i] & 0xff) == 0xFF) {
                int marker = b[i + 1] & 0xff;
                int length = ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
                if (marker >= 0xC0 && marker <= 0xC3) {
                    return new int[]{((b[i + 7] & 0xff) << 8) | (b[i + 8] & 0xff),
                            ((b[i + 5] & 0xff) << 8) | (b[i + 6] & 0xff)};
                }
                i += 2 + length;
            }
        }
        return new int[]{0, 0};
    }

    private static int int32(byte[] b, int at) {
        return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
    }

    private static String required(Call call, String name) throws ApiError {
        String value = call.params.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(PARAM_ERROR, "missing " + name);
        }
        return value;
    }

    private synchronized void serveFile(HttpExchange exchange, String pid) throws IOException {
        byte[] bytes = files.get(pid);
        if (bytes == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            String type = fileTypes.get(pid);
            send(exchange, 200, type == null ? "application/octet-stream" : type, bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        String cookieHeader = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookieHeader != null) {
            for (String cookie : cookieHeader.split(";")) {
                int eq = cookie.indexOf('=');
                if (eq > 0) {
                    call.cookies.put(cookie.substring(0, eq).trim(), cookie.substring(eq + 1).trim());
                }
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), call);
        } else if (body.length > 0 && (type == null || type.contains("x-www-form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        } else if (body.length > 0 && type.contains("json")) {
            try {
                JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
                for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    call.params.put(key, String.valueOf(json.get(key)));
                }
            } catch (JSONException e) {
                // not JSON after all: no parameters from the body
            }
        }
        return call;
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                call.fileParts.put(name.group(1), bytes);
                java.util.regex.Matcher type = java.util.regex.Pattern.compile("Content-Type: *(\\S+)").matcher(head);
                call.fileTypes.put(name.group(1), type.find() ? type.group(1) : null);
            } else {
                call.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
