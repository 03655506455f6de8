/*
 * A single process-wide cache that fronts PreferencesUtil storage. It holds the logged-in user,
 * the located city, user-type labels, search history and two region trees: the full list and the
 * dredge list. The user and city getters load from preferences on first use and fall back to new
 * empty entities, so they never return null. Region trees arrive through saveAreaCityList or
 * saveDredgeAreaCityList, which store the province list and rebuild index-aligned city and
 * district lists from it. Only the full tree is persisted. The selected organisation index is
 * shared by getEid and getEidName and is reset by loginout.
 */
package com.dorsabex.gongdi.halfstep.cache;

import android.text.TextUtils;
import android.util.Log;

import com.dorsabex.gongdi.halfstep.entity.AreaCityListEntity;
import com.dorsabex.gongdi.halfstep.entity.AreaCityListParentEvent;
import com.dorsabex.gongdi.halfstep.entity.LocationCityEntity;
import com.dorsabex.gongdi.halfstep.entity.RequestCityListEvent;
import com.dorsabex.gongdi.halfstep.entity.SearchHistoryEntity;
import com.dorsabex.gongdi.halfstep.entity.UserEntity;
import com.dorsabex.gongdi.halfstep.entity.UserTypeEntity;
import com.dorsabex.gongdi.halfstep.http.rxbus.RxBusHelper;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheModel {

    public static final String LOCATION_KEY = "LOCATION_KEY";
    public static final String USER_KEY = "USER_KEY";
    public static final String CITY_LIST_KEY = "CITY_LIST_KEY";
    public static final String DREDGE_CITY_LIST_KEY = "DREDGE_CITY_LIST_KEY";
    /**
     * Created once by getInstance; the constructor is private, so no other instance can exist.
     */
    private static CacheModel mInstance;
    private LocationCityEntity mCityEntity;
    private UserEntity user;
    /**
     * Only stored and returned through its getter and setter; nothing else in this class reads or
     * sets it.
     */
    private boolean userIsInit;
    /**
     * Index into the user's EscOrgList used by getEid and getEidName. It starts at 0 and is not
     * range-checked when set.
     */
    private int selectEidIndex = 0;

    public boolean isUserIsInit() {
        return userIsInit;
    }

    public void setUserIsInit(boolean userIsInit) {
        this.userIsInit = userIsInit;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing key yields "" rather than null.
     * getUser never returns null, so the chained call does not need a null check.
     */
    public String getRandomkey() {
        String randomkey = "";
        if (TextUtils.isEmpty(getUser().getRandomKey())) {
            randomkey = "";
        } else {
            randomkey = getUser().getRandomKey();
        }
        return randomkey;
    }


    /**
     * Double-checked creation. The outer check skips locking once the instance exists. The inner
     * check inside the lock stops two threads that both saw null from creating two instances.
     */
    public static CacheModel getInstance() {
        if (mInstance == null) {
            synchronized (CacheModel.class) {
                if (mInstance == null) {
                    mInstance = new CacheModel();
                }
            }
        }
        return mInstance;
    }


    private Map<Integer, UserTypeEntity> userTypeEntityList; //2经销商 3安全顾问 4分销员  5安装师傅 6普通消费者

    /**
     * Derived from dredgeAreaCityListEntityList by initDredgeCityAndAreaListData. Outer index a is
     * a province, inner index c is a city in it, and the third level holds that city's districts.
     * dredgeAllCityList is every city flattened in the same order.
     */
    private List<AreaCityListEntity> dredgeAreaCityListEntityList;
    private ArrayList<ArrayList<AreaCityListEntity.ChildrenBeanX>> dredgeProvinceCorrespondingCityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaCityListEntity.ChildrenBeanX.ChildrenBean>>> dredgeAreaList = new ArrayList<>();
    private ArrayList<AreaCityListEntity.ChildrenBeanX> dredgeAllCityList = new ArrayList<>();


    /**
     * The same three derived structures as the dredge set, built from the full list by
     * initCityAndAreaListData.
     */
    private List<AreaCityListEntity> areaCityListEntityList;
    private ArrayList<ArrayList<AreaCityListEntity.ChildrenBeanX>> provinceCorrespondingCityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaCityListEntity.ChildrenBeanX.ChildrenBean>>> areaList = new ArrayList<>();
    private ArrayList<AreaCityListEntity.ChildrenBeanX> allCityList = new ArrayList<>();


    /**
     * 初始化开通城市的省(州)、市、区列表
     */
    public void initDredgeCityAndAreaListData() {
        // Both nested lists are replaced, not cleared, so references returned earlier by the
        // getters keep the old data. dredgeAllCityList is not reset here; it relies on
        // saveDredgeAreaCityList clearing it first, or cities are appended again.
        dredgeProvinceCorrespondingCityList = new ArrayList<>();
        dredgeAreaList = new ArrayList<>();
        // The province list must already be set by saveDredgeAreaCityList, because
        // getDredgeAreaCityList only returns the field and assigns nothing.
        if (dredgeAreaCityListEntityList == null) {
            getDredgeAreaCityList();
        }
        /***** 初始化省(州)、市 **/
        for (int a = 0; a < dredgeAreaCityListEntityList.size(); a++) {        // 二级 第a条数据
            ArrayList<AreaCityListEntity.ChildrenBeanX> CityList = new ArrayList<>();    //第二级 下的城市列表
            ArrayList<ArrayList<AreaCityListEntity.ChildrenBeanX.ChildrenBean>> Province_AreaList = new ArrayList<>(); //第三级
            for (int c = 0; c < dredgeAreaCityListEntityList.get(a).getChildren().size(); c++) {  // 第三级 第C条数据
                CityList.add(dredgeAreaCityListEntityList.get(a).getChildren().get(c));
                dredgeAllCityList.add(dredgeAreaCityListEntityList.get(a).getChildren().get(c));
                ArrayList<AreaCityListEntity.ChildrenBeanX.ChildrenBean> City_AreaList = new ArrayList<>(); // 第四级
                if (dredgeAreaCityListEntityList.get(a).getChildren().get(c).getChildren() == null
                        || dredgeAreaCityListEntityList.get(a).getChildren().get(c).getChildren().size() == 0) { // 判断第四级是否为空
                    // A city with no districts gets a list holding one null. This keeps one entry
                    // per city, so dredgeAreaList[a][c] lines up with
                    // dredgeProvinceCorrespondingCityList[a][c]. Example: cities X with 3
                    // districts and Y with none give [[d1,d2,d3],[null]].
                    City_AreaList.add(null);
                } else {
                    City_AreaList.addAll(dredgeAreaCityListEntityList.get(a).getChildren().get(c).getChildren());
                }
                Province_AreaList.add(City_AreaList);
            }
            /**添加城市列表*/
            dredgeProvinceCorrespondingCityList.add(CityList);
            /**添加地区列表*/
            dredgeAreaList.add(Province_AreaList);
        }
    }

    public ArrayList<ArrayList<AreaCityListEntity.ChildrenBeanX>> getDredgeProvinceCorrespondingCityList() {
        return dredgeProvinceCorrespondingCityList;
    }

    public ArrayList<ArrayList<ArrayList<AreaCityListEntity.ChildrenBeanX.ChildrenBean>>> getDredgeAreaList() {
        return dredgeAreaList;
    }

    /**
     * Same build over the full list. When the field is null it is filled by getAreaCityList, which
     * can still leave it null if nothing was stored. allCityList is only appended to here;
     * saveAreaCityList clears it beforehand.
     */
    public void initCityAndAreaListData() {
        provinceCorrespondingCityList = new ArrayList<>();
        areaList = new ArrayList<>();
        if (areaCityListEntityList == null) {
            getAreaCityList();
        }
        /***** 初始化省(州)、市 **/
        for (int a = 0; a < areaCityListEntityList.size(); a++) {        // 二级 第a条数据
            ArrayList<AreaCityListEntity.ChildrenBeanX> CityList = new ArrayList<>();    //第二级 下的城市列表
            ArrayList<ArrayList<AreaCityListEntity.ChildrenBeanX.ChildrenBean>> Province_AreaList = new ArrayList<>(); //第三级
            for (int c = 0; c < areaCityListEntityList.get(a).getChildren().size(); c++) {  // 第三级 第C条数据
                CityList.add(areaCityListEntityList.get(a).getChildren().get(c));
                allCityList.add(areaCityListEntityList.get(a).getChildren().get(c));
                ArrayList<AreaCityListEntity.ChildrenBeanX.ChildrenBean> City_AreaList = new ArrayList<>(); // 第四级
                if (areaCityListEntityList.get(a).getChildren().get(c).getChildren() == null
                        || areaCityListEntityList.get(a).getChildren().get(c).getChildren().size() == 0) { // 判断第四级是否为空
                    // Same single-null placeholder as the dredge build, so district indexes stay
                    // aligned with city indexes.
                    City_AreaList.add(null);
                } else {
                    City_AreaList.addAll(areaCityListEntityList.get(a).getChildren().get(c).getChildren());
                }
                Province_AreaList.add(City_AreaList);
            }
            /**添加城市列表*/
            provinceCorrespondingCityList.add(CityList);
            /**添加地区列表*/
            areaList.add(Province_AreaList);
        }
    }

    /**
     * 根据地区code 获取城市名称
     */
    public String getRegionCode(String code) {
        // The code must have at least two characters, or substring throws. The prefix is taken
        // before the null check on the list.
        String beginTwo = code.substring(0, 2);
        if (areaCityListEntityList == null) {
            return "";
        }
        int size = areaCityListEntityList.size();
        for (int i = 0; i < size; i++) {
            AreaCityListEntity areaCityListEntity = areaCityListEntityList.get(i);
            String province = areaCityListEntity.getCode().substring(0, 2);
            // A province is matched only by the first two characters of its code, and only
            // matching provinces are searched further.
            if (TextUtils.equals(beginTwo, province)) {
                List<AreaCityListEntity.ChildrenBeanX> children = areaCityListEntity.getChildren();
                int size1 = children.size();
                for (int j = 0; j < size1; j++) {
                    AreaCityListEntity.ChildrenBeanX childrenBeanX = children.get(j);
                    List<AreaCityListEntity.ChildrenBeanX.ChildrenBean> children1 = childrenBeanX.getChildren();
                    // Cities without a district list are skipped. Only a district's exact code
                    // matches, so passing a province or city code returns "".
                    if (children1 == null) {
                        continue;
                    }
                    int size2 = children1.size();
                    for (int k = 0; k < size2; k++) {
                        AreaCityListEntity.ChildrenBeanX.ChildrenBean childrenBean = children1.get(k);
                        if (childrenBean.getCode().equals(code)) {
                            // The province, city and district names are joined with no separator,
                            // in that order.
                            StringBuffer stringBuffer = new StringBuffer();
                            stringBuffer.append(areaCityListEntity.getCity());
                            stringBuffer.append(childrenBeanX.getCity());
                            stringBuffer.append(childrenBean.getCity());
                            return stringBuffer.toString();
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Expects the caller to have already put the new term at index 0. The first later copy of that
     * same string is removed, so searching a term again moves it to the front instead of
     * duplicating it. When the list then exceeds 10, one entry is dropped from the end, so 11
     * becomes 10.
     */
    public void saveSearchOrderInfo(SearchHistoryEntity info) {
        List<String> searchList = info.getSearchList();
        int size = searchList.size();
        if (searchList.size() > 0) {
            String s = searchList.get(0);
            for (int i = 0; i < size; i++) {
                // The break is needed because remove shifts later elements while size was captured
                // before the loop. As a result, only one duplicate is removed.
                if (i > 0 && TextUtils.equals(s, searchList.get(i))) {  //第一个元素就是和集合里面的元素相同，如果循环第二个元素再相同的话，就不用添加了,移出重复的元素
                    searchList.remove(i);
                    break;
                }
            }
        }
        if (searchList.size() > 10) { //序列化的size 为10 条
            searchList.remove(searchList.size() - 1);
        }

        PreferencesUtil.saveObject("serarch_order_info", info); //保存
    }

    /**
     * Same trimming as saveSearchOrderInfo, but saved under the "serarch_info" key, which keeps
     * this history apart from the order-search history.
     */
    public void saveSearchInfo(SearchHistoryEntity info) {
        List<String> searchList = info.getSearchList();
        int size = searchList.size();
        if (searchList.size() > 0) {
            String s = searchList.get(0);
            for (int i = 0; i < size; i++) {
                if (i > 0 && TextUtils.equals(s, searchList.get(i))) {  //第一个元素就是和集合里面的元素相同，如果循环第二个元素再相同的话，就不用添加了,移出重复的元素
                    searchList.remove(i);
                    break;
                }
            }
        }
        if (searchList.size()>10){ //序列化的size 为10 条
            searchList.remove(searchList.size()-1);
        }

        PreferencesUtil.saveObject("serarch_info",info); //保存
    }


    public ArrayList<ArrayList<ArrayList<AreaCityListEntity.ChildrenBeanX.ChildrenBean>>> getAreaList() {
        return areaList;
    }

    private CacheModel() {
    }


    /**
     * Loads from preferences only while nothing is cached. After that the stored value is not read
     * again until setmCityEntity replaces it. The result is logged on each load.
     */
    public LocationCityEntity getmCityEntity() {
        if (mCityEntity != null) {
            return mCityEntity;
        }
        mCityEntity = PreferencesUtil.getObject(LOCATION_KEY, LocationCityEntity.class); //获取城市
        if (mCityEntity == null) {
            mCityEntity = new LocationCityEntity();
        }
        Log.e("User", mCityEntity.toString());
        return mCityEntity;
    }

    /**
     * Memory and preferences are updated together, so a later process start reads the same city.
     */
    public void setmCityEntity(LocationCityEntity mCityEntity) {
        this.mCityEntity = mCityEntity;
        PreferencesUtil.saveObject(LOCATION_KEY, mCityEntity);
    }

    /***************************************************************User**********************************************************/

    public UserEntity getUser() {
        if (user != null) {
            return user;
        }
        // Falls back to a new UserEntity so callers such as getRandomkey and getEid can use the
        // result without null checks. That empty entity is cached but not saved.
        user = PreferencesUtil.getObject(USER_KEY, UserEntity.class);
        if (user == null) {
            user = new UserEntity();
        }
        return user;
    }

    /**
     * Replaces the cached user and persists it under USER_KEY in the same call.
     */
    public void saveUser(UserEntity mUser) {
        user = mUser;
        PreferencesUtil.saveObject(USER_KEY, mUser);
    }


    /**
     * Refilled with five defaults, keyed by type code 2 through 6, whenever the map is null or
     * empty. The refill also happens after setUserTypeEntityList has been given nothing usable.
     */
    public Map<Integer, UserTypeEntity> getUserTypeEntityList() {
        if (userTypeEntityList == null || userTypeEntityList.size() == 0) {
            userTypeEntityList = new HashMap<>();
            userTypeEntityList.put(6, new UserTypeEntity("普通消费者", 6));  //6普通消费者
            userTypeEntityList.put(5, new UserTypeEntity("安装师傅", 5));    // 5安装师傅
            userTypeEntityList.put(4, new UserTypeEntity("分销员", 4));      // 4分销员
            userTypeEntityList.put(3, new UserTypeEntity("安全顾问", 3));     // 3安全顾问
            userTypeEntityList.put(2, new UserTypeEntity("经销商", 2));       //2经销商
        }
        return userTypeEntityList;
    }

    /**
     * userType must be a key in the map. An unknown type makes the lookup return null, and getName
     * then throws NullPointerException.
     */
    public String getUserTypeName(int userType) {
        Map<Integer, UserTypeEntity> userTypeEntityList = getUserTypeEntityList();
        UserTypeEntity userTypeEntity = userTypeEntityList.get(userType);
        return userTypeEntity.getName();
    }

    /**
     * Null or empty input leaves the current map as it is. Otherwise the entries are replaced,
     * keyed by getValue, and a later entry with the same value overwrites an earlier one.
     */
    public void setUserTypeEntityList(List<UserTypeEntity> userTypeEntityList) {
        if (userTypeEntityList != null && userTypeEntityList.size() != 0) {
            int size = userTypeEntityList.size();
            if (this.userTypeEntityList == null) {
                this.userTypeEntityList = new HashMap<>();
            }
            this.userTypeEntityList.clear();
            for (int i = 0; i < size; i++) {
                UserTypeEntity userTypeEntity = userTypeEntityList.get(i);
                this.userTypeEntityList.put(userTypeEntity.getValue(), userTypeEntity);
            }
        }
    }

    public UserEntity.EscOrgList getCurrentEscOrg() {
        return null;
    }

    /**
     * 获取当前选中机构的 eid，没有机构列表时取用户的 eid
     */
    public String getEid() {
        // Uses selectEidIndex to pick the organisation when the user has any. Otherwise it returns
        // the user's own eid.
        UserEntity user = getUser();
        List<UserEntity.EscOrgList> escOrgList = user.getEscOrgList();
        if (escOrgList == null || escOrgList.size() == 0) {
            return user.getEid();
        }
        UserEntity.EscOrgList escOrgList1 = escOrgList.get(selectEidIndex);
        return escOrgList1.getEid();
    }

    /**
     * 获取当前选中机构的名称，没有机构列表时取用户的 eid
     */
    public String getEidName() {
        UserEntity user = getUser();
        List<UserEntity.EscOrgList> escOrgList = user.getEscOrgList();
        if (escOrgList == null || escOrgList.size() == 0) {
            // With no organisations this returns the user's eid, not a name.
            return user.getEid();
        }
        UserEntity.EscOrgList escOrgList1 = escOrgList.get(selectEidIndex);
        return escOrgList1.getName();
    }

    public void setSelectEidIndex(int selectEidIndex) {
        this.selectEidIndex = selectEidIndex;
    }

    /**
     * @return 城市地区二级联动数据
     */
    public List<AreaCityListEntity> getAreaCityList() {
        // Returns the in-memory list when it is non-empty; otherwise it reads preferences. It
        // returns null when nothing was saved. When the saved list is empty, it posts
        // RequestCityListEvent on RxBus and returns that empty or null list meanwhile. The derived
        // lists are not rebuilt here.
        if (areaCityListEntityList != null && areaCityListEntityList.size() > 0) {
            return areaCityListEntityList;
        }

        AreaCityListParentEvent areaCityListParentEvent = PreferencesUtil.getObject(CITY_LIST_KEY, AreaCityListParentEvent.class);
        if (areaCityListParentEvent == null) {
            return null;
        }
        areaCityListEntityList = areaCityListParentEvent.getMlist();
        if (areaCityListEntityList == null || areaCityListEntityList.size() == 0) {  // 为空立即获取 城市数据
            RequestCityListEvent event = new RequestCityListEvent();
            RxBusHelper.post(event);
        }
        return areaCityListEntityList;
    }

    /**
     * @return 开通城市地区二级联动数据
     */
    public List<AreaCityListEntity> getDredgeAreaCityList() {
        // Held in memory only: it is null until saveDredgeAreaCityList sets it, and it is lost
        // with the process.
        return dredgeAreaCityListEntityList;
    }


    /**
     * 保存城市列表
     */
    public void saveAreaCityList(List<AreaCityListEntity> areaCityListEntityList) {
        // Wrapped in AreaCityListParentEvent for storage. allCityList is cleared first because
        // initCityAndAreaListData only appends to it.
        this.areaCityListEntityList = areaCityListEntityList;
        AreaCityListParentEvent areaCityListParentEvent = new AreaCityListParentEvent(areaCityListEntityList);

        PreferencesUtil.saveObject(CITY_LIST_KEY, areaCityListParentEvent);
        allCityList.clear();
        initCityAndAreaListData();
    }

    /**
     * Not persisted. All three derived lists are cleared before the rebuild, so no city appears
     * twice.
     */
    public void saveDredgeAreaCityList(List<AreaCityListEntity> entityList) {
        this.dredgeAreaCityListEntityList = entityList;
        dredgeProvinceCorrespondingCityList.clear();
        dredgeAreaList.clear();
        dredgeAllCityList.clear();
        initDredgeCityAndAreaListData();
    }

    /**
     * Always reads preferences, bypassing the in-memory copy, and overwrites that copy on success.
     * It returns null when nothing non-empty is stored, and then leaves the field unchanged.
     */
    public List<AreaCityListEntity> getProvinceList() {
        AreaCityListParentEvent areaCityListParentEvent = PreferencesUtil.getObject(CITY_LIST_KEY, AreaCityListParentEvent.class);
        if (areaCityListParentEvent == null || areaCityListParentEvent.getMlist() == null || areaCityListParentEvent.getMlist().size() == 0) {
            return null;
        }
        areaCityListEntityList = areaCityListParentEvent.getMlist();
        return areaCityListEntityList;
    }

    public ArrayList<ArrayList<AreaCityListEntity.ChildrenBeanX>> getProvinceCorrespondingCityList() {
        return provinceCorrespondingCityList;
    }

    public ArrayList<AreaCityListEntity.ChildrenBeanX> getAllCityList() {
        return allCityList;
    }

    public ArrayList<AreaCityListEntity.ChildrenBeanX> getDredgeAllCityList() {
        return dredgeAllCityList;
    }

    public void loginout() {
        // Only the organisation index is reset. The cached user, city and region data remain.
        setSelectEidIndex(0);  //公司的下标清空为0 重新做默认选择
    }

    //        将String转换成long型时间戳
    public static String dateToStamp(String time) throws ParseException {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(time);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }

}
