/*
 * Holds the current user's profile and session fields as a Serializable bean, with a nested branch
 * list (EscOrgList) and shop record (ShopInfo). loginIn copies nearly every field from another
 * UserEntity, such as one built from a response, and then hands this object to
 * CacheModel.getInstance().saveUser. loginOut clears the session fields, calls CacheModel's
 * loginout and then saveUser, so the state passed to saveUser is already the logged-out one.
 * isLogin depends only on authToken. Two timestamp fields, which neither loginIn nor loginOut
 * touches, decide whether the city lists must be fetched again after 30 days.
 */
package com.dorsabex.gongdi.halfstep.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dorsabex.gongdi.halfstep.cache.CacheModel;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with a fixed serialVersionUID, so added or removed fields do not by themselves make
 * previously serialized copies unreadable; changing the UID would make Java deserialization of
 * older copies fail with InvalidClassException.
 */
public class UserEntity implements Serializable {


    private static final long serialVersionUID = 7485241532827665452L;

    /**
     * The String fields up to wechat start as "" instead of null, so their getters return an empty
     * string on a fresh instance. A null that loginIn copies from the source entity or that a
     * setter stores still overwrites that default.
     */
    private String unionid = "";
    private String uuid = "";
    private String status = "";
    private String area = "";
    /**
     * The only field isLogin checks; loginOut resets it to "" to end the session, and loginIn
     * takes it from the incoming entity.
     */
    private String authToken = "";
    private String created = "";
    private String escOrgId = "";
    private String escOrgName = "";
    private String headThumb = "";
    private String locationArea = "";
    private String memberCard = "";

    private String memberTime = "";
    private String mobile = "";
    private String modified = "";
    private String money = "";
    private String myInvite = "";
    private String name = "";
    private String nickname = "";
    private String permission = "";
    private String qrCode = "";
    private String randomKey = "";
    private String remark = "";
    private String sex = "";
    private String source = "";
    private String synopsis = "";
    private String tag = "";
    private String totalMonetary = "";
    private String totalSaleroom = "";
    private String userId = "";
    private String userSn = "";
    private String vehicle = "";
    private String wechat = "";
    /**
     * From here on the fields have no initializer, so Strings start as null and identity starts as
     * 0 until loginIn or a setter fills them.
     */
    private String address; // 地址


    private String ability;
    private String auditRemark;
    private String couponCount;
    private String pid;
    private String profession;
    private String serviceArea;
    /**
     * Starts at 0 on a new instance and is set to -1 by loginOut, so 0 and -1 are different
     * states.
     */
    private int identity;
    private String eid; // 分校eid
    private String id;
    private String integral; // 积分
    private String url;
    private String flag;
    private String ponits; // 积点
    private String isManager;
    private String isIntegralShop;
    /**
     * loginIn assigns the source entity's list reference, so both entities share one list object
     * and changes made through either are seen by both.
     */
    private List<EscOrgList> escOrgList;
    /**
     * Zero means never stored: isCityListCachePastDue treats 0 as expired. loginIn and loginOut
     * leave both timestamps alone, so the cache age survives a logout or a new login.
     */
    private long cityListCacheTime; // 获取城市列表的缓存时间
    private long dredgeCityListCacheTime; // 获取城市列表的缓存时间

    private String pName;
    private String token;
    private String checkShopInfo;
    private ShopInfo shopInfo;
    private String auditLogreMark;

    public String getpName() {
        return pName;
    }
    /**
     * Normalises null or empty to "0", so callers never see null here. loginIn reads the source
     * through this getter, so a missing value arrives as "0" and never as null.
     */
    public String getIsManager() {
        return TextUtils.isEmpty(isManager)?"0":isManager;
    }

    /**
     * Unlike getIsManager, this returns the raw value, which is null on a fresh instance until
     * loginIn, loginOut or the setter assigns it.
     */
    public String getIsIntegralShop() {
        return this.isIntegralShop;
    }

    public void setIsIntegralShop(String isIntegralShop) {
        this.isIntegralShop = isIntegralShop;
    }

    public void setIsManager(String isManager) {
        this.isManager = isManager;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getAuditLogreMark() {
        return auditLogreMark;
    }

    public void setAuditLogreMark(String auditLogreMark) {
        this.auditLogreMark = auditLogreMark;
    }

    public String getCheckShopInfo() {
        return checkShopInfo;
    }

    public void setCheckShopInfo(String checkShopInfo) {
        this.checkShopInfo = checkShopInfo;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setEscOrgRegion(String escOrgRegion) {
        this.escOrgRegion = escOrgRegion;
    }

    private String escOrgRegion;

    public void setEscOrgId(String escOrgId) {
        this.escOrgId = escOrgId;
    }

    public void setEscOrgName(String escOrgName) {
        this.escOrgName = escOrgName;
    }


    /**
     * Returns true when the city list must be loaded again: when no timestamp was ever stored (0)
     * or when more than 30 days have passed. For example, a timestamp stored exactly 2,592,000,000
     * ms ago gives false, because the comparison is a strict greater-than, and one millisecond
     * later gives true. If the device clock is moved back before the stored time, the difference
     * is negative and the cache counts as fresh.
     */
    public boolean isCityListCachePastDue() {
        boolean isPastDue;
        if (cityListCacheTime == 0) {
            isPastDue = true;
        } else {
            long currentTimeMillis = System.currentTimeMillis();//当前的毫秒值
            // The leading 30L forces long arithmetic; as int, 30*24*60*60*1000 = 2,592,000,000
            // would exceed Integer.MAX_VALUE (2,147,483,647) and overflow to a negative number.
            long cacheTime = 30L * 24 * 60 * 60 * 1000;   //缓存过期的时间为30天
            isPastDue = currentTimeMillis - cityListCacheTime > cacheTime;
        }
        return isPastDue;

    }

    /**
     * Same rule as isCityListCachePastDue, applied to dredgeCityListCacheTime: 0 counts as
     * expired, and otherwise the result is true only after more than 30 days.
     */
    public boolean isDredgeCityListCachePastDue() {
        boolean isPastDue;
        if (dredgeCityListCacheTime == 0) {
            isPastDue = true;
        } else {
            long currentTimeMillis = System.currentTimeMillis();//当前的毫秒值
            long cacheTime = 30L * 24 * 60 * 60 * 1000;   //缓存过期的时间为30天
            isPastDue = currentTimeMillis - dredgeCityListCacheTime > cacheTime;
        }
        return isPastDue;

    }

    /**
     * 是否已经登陆
     */
    public boolean isLogin() {
        // Only authToken counts; the separate token field, userId and randomKey play no part, so
        // an entity with an authToken but an empty token still reports as logged in.
        String tokenId = getAuthToken();

        return !TextUtils.isEmpty(tokenId);
    }

    /**
     * 用户登出
     */
    public void loginOut() {
        // Only session-related fields are reset. Profile data such as mobile, name, nickname,
        // area, shopInfo and escOrgList stay on the object and are kept in what is passed to
        // saveUser below.
        authToken = "";
        randomKey = "";
        userId = "";
        // -1 differs from the 0 of a never-filled instance, so code comparing identity can tell
        // logged-out from uninitialised.
        identity = -1;
        isManager = "0";
        isIntegralShop = "0";
        id = "";
        flag = "";
        token = "";
        // After logout checkShopInfo is set to "1", not cleared, so it keeps a non-empty value.
        checkShopInfo="1";
        pName = "";
        eid = "";
        CacheModel.getInstance().loginout();
        // saveUser runs after every field is cleared and after CacheModel's loginout call, so the
        // object it receives is already in the logged-out state.
        CacheModel.getInstance().saveUser(this);
    }

    /**
     * The mobile number is set before loginOut, so the saveUser call at the end of loginOut
     * receives the new number along with the cleared session.
     */
    public void newPhoneLoginOut(String newPhone) {
        this.mobile = newPhone;
        loginOut();
    }

    /**
     * 登陆用户
     */
    public void loginIn(UserEntity entity) {
        // Copies field by field from entity, which must not be null because the first getter call
        // would throw NullPointerException. escOrgId, escOrgName, escOrgRegion and both city-list
        // timestamps are not copied, so they keep this object's existing values. Strings are
        // copied by reference, and a null in the source replaces this object's "" default.
        this.token = entity.getToken();
        this.area = entity.getArea();
        // escOrgList and, further down, shopInfo are shared references, not copies, so later
        // changes to the source's list or shop object show up here too.
        this.escOrgList = entity.getEscOrgList();
        this.flag = entity.getFlag();
        this.ponits = entity.getPonits();
        this.url = entity.getUrl();
        this.authToken = entity.getAuthToken();
        this.created = entity.getCreated();
        this.ability = entity.getAbility();
        this.address = entity.getAddress();
        this.auditRemark = entity.getAuditRemark();
        this.couponCount = entity.getCouponCount();
        this.pid = entity.getPid();
        this.profession = entity.getProfession();
        this.serviceArea = entity.getServiceArea();
        this.headThumb = entity.getHeadThumb();
        this.eid = entity.getEid();
        this.id = entity.getId();
        this.identity = entity.getIdentity();
        this.integral = entity.getIntegral();
        this.locationArea = entity.getLocationArea();
        this.memberCard = entity.getMemberCard();
        this.memberTime = entity.getMemberTime();
        this.modified = entity.getModified();
        this.mobile = entity.getMobile();
        this.modified = entity.getModified();
        this.money = entity.getMoney();
        this.myInvite = entity.getMyInvite();
        this.name = entity.getName();
        this.nickname = entity.getNickname();
        this.permission = entity.getPermission();
        this.unionid = entity.getUnionid();
        this.qrCode = entity.getQrCode();
        this.randomKey = entity.getRandomKey();
        this.remark = entity.getRemark();
        this.sex = entity.getSex();
        this.source = entity.getSource();
        this.synopsis = entity.getSynopsis();
        this.tag = entity.getTag();
        this.totalMonetary = entity.getTotalMonetary();
        // Goes through getIsManager, so an empty or null value in the source is stored as "0".
        this.isManager = entity.getIsManager();
        // getIsIntegralShop does no normalisation, so a null here replaces any earlier value with
        // null.
        this.isIntegralShop = entity.getIsIntegralShop();
        this.totalSaleroom = entity.getTotalSaleroom();
        this.userId = entity.getUserId();
        this.userSn = entity.getUserSn();
        this.vehicle = entity.getVehicle();
        this.status = entity.getStatus();
        this.uuid = entity.getUuid();
        this.wechat = entity.getWechat();
        this.pName = entity.getpName();
        this.checkShopInfo = entity.getCheckShopInfo();
        this.shopInfo = entity.getShopInfo();
        this.auditLogreMark = entity.getAuditLogreMark();
        // Saving happens last, after all assignments, so the object passed to CacheModel already
        // holds the full set of new values.
        CacheModel.getInstance().saveUser(this);
    }

    /**
     * 转换性别
     */
    public String getSexStr() {
        // Maps the stored code to a label: null or "" gives "", "0" gives "男" (male), and any
        // other value, such as "1" or an unexpected code, gives "女" (female).
        String sex = getSex();

        if (TextUtils.isEmpty(sex))
            return "";

        return TextUtils.equals("0", sex) ? "男" : "女";
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public long getCityListCacheTime() {
        return cityListCacheTime;
    }

    public void setCityListCacheTime(long cityListCacheTime) {
        this.cityListCacheTime = cityListCacheTime;
    }

    public long getDredgeCityListCacheTime() {
        return dredgeCityListCacheTime;
    }

    public void setDredgeCityListCacheTime(long dredgeCityListCacheTime) {
        this.dredgeCityListCacheTime = dredgeCityListCacheTime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPonits() {
        return ponits;
    }

    public void setPonits(String ponits) {
        this.ponits = ponits;
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getCreated() {
        return created;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHeadThumb() {
        return headThumb;
    }

    public void setHeadThumb(String headThumb) {
        this.headThumb = headThumb;
    }

    /**
     * 0 means never set and -1 means logged out through loginOut; any other value comes from
     * loginIn or setIdentity.
     */
    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getLocationArea() {
        return locationArea;
    }

    public void setLocationArea(String locationArea) {
        this.locationArea = locationArea;
    }

    public String getMemberCard() {
        return memberCard;
    }

    public void setMemberCard(String memberCard) {
        this.memberCard = memberCard;
    }

    public String getMemberTime() {
        return memberTime;
    }

    public void setMemberTime(String memberTime) {
        this.memberTime = memberTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMyInvite() {
        return myInvite;
    }

    public void setMyInvite(String myInvite) {
        this.myInvite = myInvite;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getRandomKey() {
        return randomKey;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTotalMonetary() {
        return totalMonetary;
    }

    public void setTotalMonetary(String totalMonetary) {
        this.totalMonetary = totalMonetary;
    }

    public String getTotalSaleroom() {
        return totalSaleroom;
    }

    public void setTotalSaleroom(String totalSaleroom) {
        this.totalSaleroom = totalSaleroom;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserSn() {
        return userSn;
    }

    public void setUserSn(String userSn) {
        this.userSn = userSn;
    }

    public String getVehicle() {
        return vehicle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public List<EscOrgList> getEscOrgList() {
        return escOrgList;
    }

    public void setEscOrgList(List<EscOrgList> escOrgList) {
        this.escOrgList = escOrgList;
    }

    /**
     * A branch entry pairing an eid with a display name, plus a selection flag that neither
     * constructor sets. UserEntity keeps a list of these, and loginIn shares that list with the
     * source entity.
     */
    public static class EscOrgList implements Serializable {

        private static final long serialVersionUID = -4113673079545242040L;

        /**
         * The single-argument form leaves name null, so callers that display the name must handle
         * null.
         */
        public EscOrgList(String eid) {
            this.eid = eid;
        }

        public EscOrgList(String eid, String name) {
            this.eid = eid;
            this.name = name;
        }

        /**
         * 分校id
         */
        private String eid;
        /**
         * 分校名称
         */
        private String name;
        /**
         * Defaults to false, since neither constructor assigns it; only setSelect changes it.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    //shopInfo
    public static class ShopInfo implements Serializable, Parcelable {

        /**
         * ShopInfo can travel in two ways: Java serialization, through this UID, when it sits
         * inside a serialized UserEntity, and Android Parcel, through writeToParcel, the Parcel
         * constructor and CREATOR. The two paths are independent, so a new field has to be added
         * to both the parcel write and the parcel read to survive a Parcel round trip.
         */
        private static final long serialVersionUID = 6883533583076235410L;

        /**
         * These fields are public and also have getters and setters, so code can bypass the
         * accessors; the parcel methods read and write the fields directly.
         */
        public String address;
        public String brandsJson;
        public String created;
        public String creator;
        public String detail;
        public String escOrgId;
        public String goodsCount;
        public String id;
        public String imageSrc;
        public String isDeleted;
        public String isDistribution;
        /**
         * Private, unlike its neighbours, but still written and read between isDistribution and
         * isEnable in the parcel order, so it round-trips like the rest.
         */
        private String distributionFee;

        public String getDistributionFee() {
            return this.distributionFee;
        }

        public void setDistributionFee(String distributionFee) {
            this.distributionFee = distributionFee;
        }

        public String isEnable;
        public String latRat;
        public String lngRat;
        public String logo;
        public String mainBusiness;
        public String memberId;
        public String modified;
        public String modifier;
        public String name;
        public String prepayRate;
        public String preview;
        public String region;
        public String type;
        public String volume;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBrandsJson() {
            return brandsJson;
        }

        public void setBrandsJson(String brandsJson) {
            this.brandsJson = brandsJson;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getEscOrgId() {
            return escOrgId;
        }

        public void setEscOrgId(String escOrgId) {
            this.escOrgId = escOrgId;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageSrc() {
            return imageSrc;
        }

        public void setImageSrc(String imageSrc) {
            this.imageSrc = imageSrc;
        }

        public String getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getIsDistribution() {
            return isDistribution;
        }

        public void setIsDistribution(String isDistribution) {
            this.isDistribution = isDistribution;
        }

        public String getIsEnable() {
            return isEnable;
        }

        public void setIsEnable(String isEnable) {
            this.isEnable = isEnable;
        }

        public String getLatRat() {
            return latRat;
        }

        public void setLatRat(String latRat) {
            this.latRat = latRat;
        }

        public String getLngRat() {
            return lngRat;
        }

        public void setLngRat(String lngRat) {
            this.lngRat = lngRat;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mainBusiness = mainBusiness;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getModified() {
            return modified;
        }

        public void setModified(String modified) {
            this.modified = modified;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrepayRate() {
            return prepayRate;
        }

        public void setPrepayRate(String prepayRate) {
            this.prepayRate = prepayRate;
        }

        public String getPreview() {
            return preview;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        /**
         * Returns 0 because the parcel holds only Strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all 26 String fields in one fixed order, and ShopInfo(Parcel) reads them back
            // in exactly this order. Parcel data has no field names, so inserting, removing or
            // reordering a line on only one side shifts every later value into the wrong field.
            // writeString accepts null, so null fields survive the round trip as null.
            dest.writeString(this.address);
            dest.writeString(this.brandsJson);
            dest.writeString(this.created);
            dest.writeString(this.creator);
            dest.writeString(this.detail);
            dest.writeString(this.escOrgId);
            dest.writeString(this.goodsCount);
            dest.writeString(this.id);
            dest.writeString(this.imageSrc);
            dest.writeString(this.isDeleted);
            dest.writeString(this.isDistribution);
            dest.writeString(this.distributionFee);
            dest.writeString(this.isEnable);
            dest.writeString(this.latRat);
            dest.writeString(this.lngRat);
            dest.writeString(this.logo);
            dest.writeString(this.mainBusiness);
            dest.writeString(this.memberId);
            dest.writeString(this.modified);
            dest.writeString(this.modifier);
            dest.writeString(this.name);
            dest.writeString(this.prepayRate);
            dest.writeString(this.preview);
            dest.writeString(this.region);
            dest.writeString(this.type);
            dest.writeString(this.volume);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument one, so it is
         * written out here to keep new ShopInfo() available.
         */
        public ShopInfo() {
        }

        /**
         * Must mirror writeToParcel line for line; each readString consumes the next value
         * written, in the same 26-field order.
         */
        protected ShopInfo(Parcel in) {
            this.address = in.readString();
            this.brandsJson = in.readString();
            this.created = in.readString();
            this.creator = in.readString();
            this.detail = in.readString();
            this.escOrgId = in.readString();
            this.goodsCount = in.readString();
            this.id = in.readString();
            this.imageSrc = in.readString();
            this.isDeleted = in.readString();
            this.isDistribution = in.readString();
            this.distributionFee = in.readString();
            this.isEnable = in.readString();
            this.latRat = in.readString();
            this.lngRat = in.readString();
            this.logo = in.readString();
            this.mainBusiness = in.readString();
            this.memberId = in.readString();
            this.modified = in.readString();
            this.modifier = in.readString();
            this.name = in.readString();
            this.prepayRate = in.readString();
            this.preview = in.readString();
            this.region = in.readString();
            this.type = in.readString();
            this.volume = in.readString();
        }

        /**
         * Android looks up a public static final field named CREATOR to rebuild a Parcelable.
         * createFromParcel delegates to the Parcel constructor, so the field order rule stated
         * there applies.
         */
        public static final Parcelable.Creator<ShopInfo> CREATOR = new Parcelable.Creator<ShopInfo>() {
            @Override
            public ShopInfo createFromParcel(Parcel source) {
                return new ShopInfo(source);
            }

            @Override
            public ShopInfo[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null; the framework
                // fills them itself.
                return new ShopInfo[size];
            }
        };
    }
}
