/*
 * Holds one device's attributes as a flat set of nullable fields, each tagged with a FieldAlias
 * annotation that carries a short code. Values go in only through the setters, and each setter
 * assigns its argument directly with no check, conversion or copy. Whole numbers use boxed Integer
 * and Long, so a field that was never set stays null rather than 0. Collection and map fields keep
 * the caller's own instance, so later changes the caller makes to that list, set or map stay
 * visible through this object.
 */
package com.ishumei.sensor;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every alias value in this class is distinct, and the fields are not declared in the order of the
 * numbers in their aliases. To find whether an alias is unused, scan the whole field list, not
 * just the neighbouring fields.
 */
public class DeviceProfile {
    /**
     * String fields like this one take any text, including empty or null, because nothing in this
     * class checks their format.
     */
    @FieldAlias(value = "a97")
    private String url;
    @FieldAlias(value = "a29")
    private String ssid;
    @FieldAlias(value = "a80")
    private String nonce;
    @FieldAlias(value = "a108")
    private String referer;
    @FieldAlias(value = "a44")
    private String fingerprint;
    /**
     * A boxed Integer, so an unknown core count is null instead of 0, and unboxing a null would
     * throw.
     */
    @FieldAlias(value = "a37")
    private Integer cores;
    @FieldAlias(value = "a62")
    private String appVersion;
    /**
     * The values are typed Object, so entries of any kind, including nested maps or lists, can be
     * stored here.
     */
    @FieldAlias(value = "a53")
    private Map<String, Object> extraInfo;
    @FieldAlias(value = "a82")
    private String salt;
    @FieldAlias(value = "a19")
    private String locale;
    @FieldAlias(value = "a75")
    private Integer errorCode;
    /**
     * A String-to-String map; setProps stores the map it is given, not a copy.
     */
    @FieldAlias(value = "a18")
    private Map<String, String> props;
    @FieldAlias(value = "a76")
    private String errorMessage;
    @FieldAlias(value = "a3")
    private String osType;
    /**
     * The width is an Integer, but screenHeight further down is a String, so the two screen
     * dimensions are set with different types.
     */
    @FieldAlias(value = "a12")
    private Integer screenWidth;
    /**
     * An ordered list of strings; duplicates and null elements are kept as the caller supplied
     * them.
     */
    @FieldAlias(value = "a68")
    private List<String> events;
    @FieldAlias(value = "a7")
    private String imei;
    @FieldAlias(value = "a66")
    private Map<String, String> headers;
    @FieldAlias(value = "a64")
    private Map<String, Object> appSign;
    @FieldAlias(value = "a47")
    private List<String> sensorList;
    @FieldAlias(value = "a35")
    private String kernelVersion;
    @FieldAlias(value = "a109")
    private String deviceToken;
    @FieldAlias(value = "a81")
    private String signature;
    @FieldAlias(value = "a25")
    private String country;
    @FieldAlias(value = "a83")
    private String secret;
    /**
     * Held as a String, while uptime and the other time-like fields in this class use Long.
     */
    @FieldAlias(value = "a110")
    private String bootTime;
    @FieldAlias(value = "a31")
    private String ipAddress;
    @FieldAlias(value = "a15")
    private String carrier;
    /**
     * A single String, while gpsLng further down is a List<String>, so the two coordinates have
     * different shapes.
     */
    @FieldAlias(value = "a60")
    private String gpsLat;
    @FieldAlias(value = "a58")
    private String vpnFlag;
    @FieldAlias(value = "a84")
    private String key;
    @FieldAlias(value = "a59")
    private String emulatorFlag;
    /**
     * Maps String keys to boxed Integer counts, and any count may be null.
     */
    @FieldAlias(value = "a72")
    private Map<String, Integer> counters;
    @FieldAlias(value = "a4")
    private String brand;
    @FieldAlias(value = "a74")
    private Integer timeoutMs;
    /**
     * A boxed Long; null means no session id was set.
     */
    @FieldAlias(value = "a65")
    private Long sessionId;
    @FieldAlias(value = "a69")
    private Long startTime;
    @FieldAlias(value = "a30")
    private String bssid;
    @FieldAlias(value = "a48")
    private Long lastUpdate;
    @FieldAlias(value = "a11")
    private String androidId;
    @FieldAlias(value = "a24")
    private String language;
    @FieldAlias(value = "a77")
    private Map<String, Object> metadata;
    @FieldAlias(value = "a43")
    private String manufacturer;
    @FieldAlias(value = "a1")
    private String appId;
    @FieldAlias(value = "a2")
    private String channel;
    @FieldAlias(value = "a98")
    private String path;
    @FieldAlias(value = "a34")
    private Integer ramSize;
    @FieldAlias(value = "a9")
    private Long firstSeenTime;
    @FieldAlias(value = "a13")
    private String screenHeight;
    @FieldAlias(value = "a14")
    private String density;
    @FieldAlias(value = "a56")
    private String proxyHost;
    @FieldAlias(value = "a39")
    private String sdkVersion;
    @FieldAlias(value = "a71")
    private Long duration;
    @FieldAlias(value = "a10")
    private String serialNumber;
    @FieldAlias(value = "a57")
    private Integer proxyPort;
    /**
     * A Set, so it holds each key name at most once. The set's own equality rules decide which
     * names count as duplicates.
     */
    @FieldAlias(value = "a85")
    private Set<String> keys;
    @FieldAlias(value = "a20")
    private String timezone;
    @FieldAlias(value = "a50")
    private Map<String, String> wifiInfo;
    @FieldAlias(value = "a5")
    private String model;
    @FieldAlias(value = "a55")
    private String debugFlag;
    @FieldAlias(value = "a51")
    private List<String> cellList;
    @FieldAlias(value = "a67")
    private Map<String, String> cookies;
    @FieldAlias(value = "a79")
    private String token;
    @FieldAlias(value = "a49")
    private String simInfo;
    @FieldAlias(value = "a61")
    private List<String> gpsLng;
    @FieldAlias(value = "a36")
    private String hardware;
    /**
     * Typed as Object, so any value, including a collection, can be stored here.
     */
    @FieldAlias(value = "a16")
    private Object extra;
    @FieldAlias(value = "a17")
    private List<String> tags;
    @FieldAlias(value = "a8")
    private String macAddress;
    @FieldAlias(value = "a6")
    private String osVersion;
    @FieldAlias(value = "a38")
    private String bootId;
    @FieldAlias(value = "a63")
    private List<String> appPackage;
    @FieldAlias(value = "a46")
    private Map<String, String> sensorMap;
    @FieldAlias(value = "a45")
    private String bluetoothMac;
    @FieldAlias(value = "a73")
    private Integer retryCount;
    @FieldAlias(value = "a40")
    private Long uptime;
    /**
     * A set with elements of mixed type; membership depends on each element's equals and hashCode.
     */
    @FieldAlias(value = "a78")
    private Set<Object> flags;
    @FieldAlias(value = "a33")
    private String cpuAbi;
    @FieldAlias(value = "a70")
    private Long endTime;
    @FieldAlias(value = "a41")
    private String deviceName;
    @FieldAlias(value = "a88")
    private String label;
    @FieldAlias(value = "a54")
    private String rootFlag;
    @FieldAlias(value = "a26")
    private String networkType;
    @FieldAlias(value = "a32")
    private Integer batteryLevel;
    @FieldAlias(value = "a86")
    private String sessionToken;
    /**
     * The last field. It is a String like most identifier fields here and is set only by
     * setBuildId.
     */
    @FieldAlias(value = "a111")
    private String buildId;

    /**
     * Each setter from here on assigns one field and returns nothing. Passing null clears a value
     * that was set before.
     */
    public void setScreenWidth(Integer width) {
        this.screenWidth = width;
    }

    public void setFirstSeenTime(Long firstSeenTime) {
        this.firstSeenTime = firstSeenTime;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Stores the list reference itself, so an element the caller adds later also shows up in this
     * profile.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setProps(Map<String, String> props) {
        this.props = props;
    }

    /**
     * The caller's set is kept as is; this class never changes its contents.
     */
    public void setKeys(Set<String> keys) {
        this.keys = keys;
    }

    public void setBatteryLevel(Integer level) {
        this.batteryLevel = level;
    }

    public void setUptime(Long uptime) {
        this.uptime = uptime;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    /**
     * The same list instance is kept, so sharing one list between two profiles ties their sensor
     * lists together.
     */
    public void setSensorList(List<String> sensorList) {
        this.sensorList = sensorList;
    }

    public void setSensorMap(Map<String, String> sensorMap) {
        this.sensorMap = sensorMap;
    }

    public void setFlags(Set<Object> flags) {
        this.flags = flags;
    }

    /**
     * The argument named sizeMb is stored unchanged in ramSize; no unit conversion takes place
     * here.
     */
    public void setRamSize(Integer sizeMb) {
        this.ramSize = sizeMb;
    }

    /**
     * The argument named lastSyncTime is stored in the lastUpdate field.
     */
    public void setLastUpdate(Long lastSyncTime) {
        this.lastUpdate = lastSyncTime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCellList(List<String> cellList) {
        this.cellList = cellList;
    }

    public void setWifiInfo(Map<String, String> wifiInfo) {
        this.wifiInfo = wifiInfo;
    }

    public void setCores(Integer cores) {
        this.cores = cores;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    /**
     * Takes a List even though the matching latitude setter takes a single String.
     */
    public void setGpsLng(List<String> gpsLng) {
        this.gpsLng = gpsLng;
    }

    /**
     * Stores the caller's map, so its Object values stay whatever types the caller put in.
     */
    public void setExtraInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setProxyPort(Integer proxyPort) {
        this.proxyPort = proxyPort;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setAppPackage(List<String> appPackage) {
        this.appPackage = appPackage;
    }

    public void setAppSign(Map<String, Object> appSign) {
        this.appSign = appSign;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setEvents(List<String> events) {
        this.events = events;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * No range check, so zero or a negative timeout is stored as given.
     */
    public void setTimeoutMs(Integer timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setCookies(Map<String, String> cookies) {
        this.cookies = cookies;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The argument named appKey is stored in the appId field.
     */
    public void setAppId(String appKey) {
        this.appId = appKey;
    }

    public void setCounters(Map<String, Integer> counters) {
        this.counters = counters;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * The argument named buildFingerprint is stored in the fingerprint field.
     */
    public void setFingerprint(String buildFingerprint) {
        this.fingerprint = buildFingerprint;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    /**
     * The argument named isEmulator is stored as a String, so any text is accepted, not only a yes
     * or no value.
     */
    public void setEmulatorFlag(String isEmulator) {
        this.emulatorFlag = isEmulator;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMetadata(Map<String, Object> metadata) {
        this.metadata = metadata;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    /**
     * Takes text, so a height such as "1920" must be passed as a String, unlike setScreenWidth,
     * which takes an Integer.
     */
    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setKernelVersion(String kernelVersion) {
        this.kernelVersion = kernelVersion;
    }

    public void setBootId(String bootId) {
        this.bootId = bootId;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * Like the other flag setters here, it takes free-form text rather than a boolean.
     */
    public void setRootFlag(String rootFlag) {
        this.rootFlag = rootFlag;
    }

    public void setDebugFlag(String debugFlag) {
        this.debugFlag = debugFlag;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public void setVpnFlag(String vpnFlag) {
        this.vpnFlag = vpnFlag;
    }

    /**
     * A single String; no numeric parsing or range check is done on the latitude.
     */
    public void setGpsLat(String gpsLat) {
        this.gpsLat = gpsLat;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setCpuAbi(String cpuAbi) {
        this.cpuAbi = cpuAbi;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSimInfo(String simInfo) {
        this.simInfo = simInfo;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setBootTime(String bootTime) {
        this.bootTime = bootTime;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The last setter. Like the others, it overwrites the field without comparing it to the old
     * value.
     */
    public void setPath(String path) {
        this.path = path;
    }
}
