/*
 * Keeps one process-wide set of model objects, one per contract, so callers share them instead of
 * each building their own. getInstance creates the factory lazily under a class lock. Creating it
 * runs every field initializer, so all 32 models are built together on first access. Each accessor
 * then returns its stored model without creating anything, so repeated calls give back the same
 * object. Go by the return type of an accessor, because the names of several accessors do not
 * match the contract they return.
 */
package com.dorsabex.gongdi.halfstep.mvp.model.utils;

import com.dorsabex.gongdi.halfstep.mvp.contract.AddChefContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.AnExaminationContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.AuthorityContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.CMainContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.CheckListContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.CloudCalendarContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.ContactAddressContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.DataAnalysisContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.DepartmentContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.DynamicContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.HazardlistContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.HomeFragmentContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.InspectionContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.InspectionSpecificationContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.InternalProjectMemebersContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.LoginContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.MeContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.NotCheckedContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.OrganizationContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectEventDetailsContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectHomeDetailsContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectMapContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectMembersContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.RegisteredContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.SearchForMembersContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.SeeFiveDirectionsContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.SelectOrganizationContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.SetPasswordContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.TrackSettingsContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.UpcomingContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.WithinTheProjectAuthorityContract;
import com.dorsabex.gongdi.halfstep.mvp.contract.WithinTheProjectContract;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.AddChefModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.AuthorityModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.CloundCalendarModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.ContactAddressModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.HomeFragmentModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.IAnExaminationModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.ICheckListModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.IDataAnalysisModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.IDepartmentModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.IDynamicModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.IHazardlistModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.IInspectionModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.IInspectionSpecificationModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.ILoginModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.IMainModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.IMeModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.IOrganizationModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.IProjectEventDetailsModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.IProjectHomeDetailsModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.IProjectMembersModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.IRegisteredModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.ISearchForMembersModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.ISeeFiveDirectionsModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.ISelectOrganizationModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.ISetPasswordModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.IWithinTheProjectModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.InternalProjectMemebersModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.NotCheckedModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.ProjectMapModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.TrackSettingsModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.UpcomingModel;
import com.dorsabex.gongdi.halfstep.mvp.model.impl.WithinTheProjectAuthorityModel;

/**
 * No constructor is declared, so Java supplies a public default one. Only a factory obtained
 * through getInstance shares its models with the rest of the code; a factory built with new would
 * hold its own separate set of 32 models.
 */
public class ModelFactory {


    /**
     * Holds the single factory once getInstance has created it. It stays null until the first
     * call, and no code here ever resets it.
     */
    private static ModelFactory moduleFactory;

    /**
     * Uses double-checked locking. A call made after the factory exists returns it without taking
     * the lock. Only the first callers pay for synchronizing on the class object.
     */
    public static ModelFactory getInstance() {

        // This first, unlocked check is the fast path. Once the field is set, every later call
        // skips the synchronized block entirely.
        if (moduleFactory == null) {
            // Locking on ModelFactory.class means only one thread at a time can run the creation
            // step, across all callers.
            synchronized (ModelFactory.class) {
                // The check is repeated under the lock. If two threads both saw null above, the
                // second one to get the lock finds the field already set and does not build a
                // second factory, which would also rebuild all 32 models.
                if (moduleFactory == null) {
                    moduleFactory = new ModelFactory();
                }
            }
        }
        // Returns the same factory object to every caller once it has been created.
        return moduleFactory;
    }

    /**
     * The model fields are initialized where they are declared. They are built inside the
     * factory's constructor, so constructing the factory creates every model at once, and a model
     * whose constructor fails makes the whole factory construction fail.
     */
    private AddChefContract.Model addchefcontractModel = new AddChefModel();

    private ContactAddressContract.Model contactAddressContractModel = new ContactAddressModel();

    private CMainContract.Model cmainContractModel = new IMainModel();

    private RegisteredContract.Model registeredContractModel = new IRegisteredModel();

    private LoginContract.Model loginContractModel = new ILoginModel();

    private AnExaminationContract.Model anexaminationModel = new IAnExaminationModel();

    private DynamicContract.Model dynamicModel = new IDynamicModel();

    private ProjectHomeDetailsContract.Model projectHome = new IProjectHomeDetailsModel();

    /**
     * This field is declared as HomeFragmentContract.Model, and its name does not come from that
     * contract. Use the type to tell which model it holds.
     */
    private HomeFragmentContract.Model inspectpoints = new HomeFragmentModel();

    private CheckListContract.Model checkList = new ICheckListModel();

    private InspectionContract.Model inspection = new IInspectionModel();

    private OrganizationContract.Model organization = new IOrganizationModel();

    private HazardlistContract.Model hazardlist = new IHazardlistModel();

    private ProjectEventDetailsContract.Model projectEventDetails = new IProjectEventDetailsModel();

    private SetPasswordContract.Model setpassword = new ISetPasswordModel();

    private DepartmentContract.Model orgDepartments = new IDepartmentModel();

    private SeeFiveDirectionsContract.Model seeFiveDirections = new ISeeFiveDirectionsModel();

    private ProjectMembersContract.Model projectMembers = new IProjectMembersModel();

    private SelectOrganizationContract.Model selectorganization = new ISelectOrganizationModel();

    private SearchForMembersContract.Model searchformembers = new ISearchForMembersModel();

    private InspectionSpecificationContract.Model inspectionSpecifica = new IInspectionSpecificationModel();

    private CloudCalendarContract.Model cloundcalendar = new CloundCalendarModel();

    private DataAnalysisContract.Model dataanalysis = new IDataAnalysisModel();

    private ProjectMapContract.Model projectMap = new ProjectMapModel();

    private WithinTheProjectContract.Model withtheproject = new IWithinTheProjectModel();

    private InternalProjectMemebersContract.Model internalprojectmemebers = new InternalProjectMemebersModel();

    private MeContract.Model meContract = new IMeModel();

    private TrackSettingsContract.Model trackSettings = new TrackSettingsModel();

    private UpcomingContract.Model upcoming = new UpcomingModel();

    private AuthorityContract.Model authority = new AuthorityModel();

    private WithinTheProjectAuthorityContract.Model withintheprojectauthority = new WithinTheProjectAuthorityModel();

    /**
     * The field keeps the name notificationSideChannel, but it holds the NotCheckedContract model
     * and is returned by the accessor just below.
     */
    private NotCheckedContract.Model notificationSideChannel = new NotCheckedModel();

    /**
     * Like every accessor here, this only returns the stored model. This one is named after the
     * contract type and starts with a capital letter, unlike the getters.
     */
    public NotCheckedContract.Model NotCheckedContract() {
        return notificationSideChannel;
    }

    public ProjectMembersContract.Model getProjectMembers() {
        return projectMembers;
    }

    /**
     * Returns the AddChefContract model, despite the method's name. Callers must pick accessors by
     * return type.
     */
    public AddChefContract.Model getApplyForFacilitatorModel() {
        return addchefcontractModel;
    }

    public ContactAddressContract.Model getContactAddressContract() {
        return contactAddressContractModel;
    }

    public CMainContract.Model getCMainContract() {
        return cmainContractModel;
    }

    public RegisteredContract.Model getRegisteredContract() {
        return registeredContractModel;
    }

    public LoginContract.Model getLoginContract() {
        return loginContractModel;
    }

    public AnExaminationContract.Model getAnExaminationContract() {
        return anexaminationModel;
    }

    public DynamicContract.Model getDynamicContract() {
        return dynamicModel;
    }

    /**
     * Returns the HomeFragmentContract model, which is stored in the field named inspectpoints.
     */
    public HomeFragmentContract.Model getInspectpoints() {
        return inspectpoints;
    }

    public ProjectHomeDetailsContract.Model getProjectHome() {
        return projectHome;
    }

    public CheckListContract.Model getChecklist() {
        return checkList;
    }

    public InspectionContract.Model getInspection() {
        return inspection;
    }

    public OrganizationContract.Model getOrganization() {
        return organization;
    }

    public HazardlistContract.Model getHazardlist() {
        return hazardlist;
    }

    public ProjectEventDetailsContract.Model getProjectEventDetails() {
        return projectEventDetails;
    }

    public SetPasswordContract.Model getSetPassword() {
        return setpassword;
    }

    /**
     * Names starting with post, like this one, postSeeFiveDirections and postInspectionSpecifica,
     * still only return a stored model. Calling them sends no request.
     */
    public DepartmentContract.Model postOrgDepartments() {
        return orgDepartments;
    }

    public SeeFiveDirectionsContract.Model postSeeFiveDirections() {
        return seeFiveDirections;
    }

    public SelectOrganizationContract.Model getSelectorganization() {
        return selectorganization;
    }

    public SearchForMembersContract.Model getSearchForMembers() {
        return searchformembers;
    }

    public InspectionSpecificationContract.Model postInspectionSpecifica() {
        return inspectionSpecifica;
    }

    public CloudCalendarContract.Model getCloudCalendar() {
        return cloundcalendar;
    }

    public DataAnalysisContract.Model getDataAnalySis() {
        return dataanalysis;
    }

    public ProjectMapContract.Model getProjectMap() {
        return projectMap;
    }

    public WithinTheProjectContract.Model getWithinTheProject() {
        return withtheproject;
    }

    public InternalProjectMemebersContract.Model getInternalProjectMemers() {
        return internalprojectmemebers;
    }

    /**
     * The accessors from here to the end are named after their contract, with no get prefix. They
     * behave like the getters above and return one shared model each.
     */
    public MeContract.Model meContract() {
        return meContract;
    }

    public TrackSettingsContract.Model trackSettings() {
        return trackSettings;
    }

    public UpcomingContract.Model upcoming() {
        return upcoming;
    }

    public AuthorityContract.Model authority() {
        return authority;
    }

    /**
     * This is the same shared WithinTheProjectAuthorityModel object on every call. Its methods
     * take their view and callback as arguments rather than keeping them in the model.
     */
    public WithinTheProjectAuthorityContract.Model withintheprojectauthority() {
        return withintheprojectauthority;
    }
}
