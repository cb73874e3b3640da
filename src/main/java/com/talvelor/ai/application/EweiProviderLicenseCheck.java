/*
 * Derives licence-state flags from a ProviderLicense and answers feature questions by licence
 * type. licenceIsRight must be called first: it stores the license and sets the oversize, deadline
 * and trial flags. Until then every flag is false and isHasBatchCreateTicket returns true.
 * checkLicenceRight reports the blocked state and can show one alert. isHasAsset works on the
 * license passed to it rather than the stored one.
 */
package com.talvelor.ai.application;

import android.content.Context;
import android.text.TextUtils;

import com.talvelor.ai.R;
import com.talvelor.ai.entity.ProviderLicense;
import com.talvelor.ai.utility.DateUtils;
import com.talvelor.ai.utility.Utils;
import com.talvelor.ai.widget.dialog.ComAlertDialog;

public class EweiProviderLicenseCheck {
    private static final String TAG = EweiProviderLicenseCheck.class.getSimpleName();

    private static final String TYPE_FREE = "free";
    private static final String TYPE_TRIAL = "trial";
    private static final String TYPE_BASIC = "basic";
    private static final String TYPE_PROFESSIONAL = "professional";
    private static final String TYPE_ENTERPRISE = "enterprise";
    private static final String TYPE_CUSTOM = "custom";
    private static final String TYPE_BLEND = "blend";
    private static final String TYPE_PUBLIC = "public";
    private static final String TYPE_ENTERPRISE_BASIC = "enterprise_basic";
    private static final String TYPE_ONLINE_SERVICE_BASIC = "online_service_basic";
    private static final String TYPE_REMOTE_ASSISTANCE_BASIC = "remote_assistance_basic";

    private static final String TYPE_ENTERPRISE_TRIAL = "enterprise_trial";
    private static final String TYPE_ENTERPRISE_OEM = "oem";
    private static final String TYPE_ENTERPRISE_PLUS = "enterprise_plus";

    private static final String TYPE_ENTERPRISE_BASIC_19 = "enterprise_basic_19";

    private static final String MODULE_IT_ASSETS = "it_assets";

    /**
     * A capacity of -1 means no limit, and the size comparison is skipped.
     */
    private static final int MAXDATACAPACITY = -1;
    /**
     * An is_cover_data value of 1 exempts the license from the general oversize check.
     */
    private static final int IS_COVER_DATA = 1;

    /**
     * Static flags shared by every caller and overwritten on each licenceIsRight call.
     */
    private static boolean isTrial = false;
    private static boolean isOversize;
    private static boolean isDeadline;
    private static ProviderLicense mProviderLicense;

    public static boolean isLicenceRight() {
        // Returns true when a restriction applies, either too much data or a passed deadline.
        return isOversize() || isDeadline();
    }

    public static boolean isTrial() {
        return isTrial;
    }

    public static boolean isOversize() {
        return isOversize;
    }

    public static boolean isDeadline() {
        return isDeadline;
    }

    /**
     * Expects a non-null license: the helper checks accept null, but the trial test reads
     * license.type directly.
     */
    public static void licenceIsRight(ProviderLicense license) {
        mProviderLicense = license;
        isOversize = checkOversize(license);
        isDeadline = checkDeadline(license);
        isTrial = Utils.equals(license.type, TYPE_FREE) || Utils.equals(license.type, TYPE_TRIAL) ||
                Utils.equals(license.type, TYPE_ENTERPRISE_TRIAL);
    }

    public static boolean isHasBatchCreateTicket() {
        // With no license stored yet, batch ticket creation is allowed.
        if (mProviderLicense == null) {
            return true;
        }
        return Utils.equals(mProviderLicense.type, TYPE_ENTERPRISE_BASIC_19) ||
                Utils.equals(mProviderLicense.type, TYPE_ONLINE_SERVICE_BASIC) ||
                Utils.equals(mProviderLicense.type, TYPE_ENTERPRISE_BASIC) ||
                Utils.equals(mProviderLicense.type, TYPE_REMOTE_ASSISTANCE_BASIC);
    }

    public static boolean checkLicenceRight(Context context) {
        return checkLicenceRight(true, context);
    }

    /**
     * The deadline alert takes priority over the oversize alert, so at most one is shown; the
     * return value does not depend on isShow.
     */
    public static boolean checkLicenceRight(boolean isShow, Context context) {
        if (isDeadline && isShow) {
            new ComAlertDialog(context).setConfirmClickDismiss().setTitleName(R.string.provider_license_deadline).hideCancelText().show();
        } else if (isOversize && isShow) {
            new ComAlertDialog(context).setConfirmClickDismiss().setTitleName(R.string.provider_license_oversize).hideCancelText().show();
        }
        return isDeadline || isOversize;
    }

    private static boolean checkDeadline(ProviderLicense license) {
        // A missing type or deadline counts as not expired.
        if (license == null ||
                TextUtils.isEmpty(license.type) || TextUtils.isEmpty(license.authorizeDeadline)) {
            return false;
        }
        if (TextUtils.isEmpty(license.now)) {
            // With no server time given, the device's current time is used and written back into
            // the license object.
            license.now = DateUtils.getNow();
        }
        return DateUtils.compareTime(license.now, license.authorizeDeadline);
    }

    // TODO 工单量暂不做判断
    private static boolean checkOversize(ProviderLicense license) {
        if (license == null) {
            return false;
        }
        // The enterprise_basic_19 type uses its own fields: the yearly capacity is scaled by 1024
        // three times before it is compared with allSizeEnterpriseBasic19.
        if (Utils.equals(license.type, TYPE_ENTERPRISE_BASIC_19)) {
            if (license.yearAddDataCapacity == MAXDATACAPACITY) {
                return false;
            }
            return license.yearAddDataCapacity * 1024 * 1024 * 1024 <
                    license.allSizeEnterpriseBasic19;
        }
        // Other types are oversize only when capacity is limited, the license is not exempt, and
        // allSize exceeds the scaled useDataCapacity.
        return license.useDataCapacity != MAXDATACAPACITY &&
                license.is_cover_data != IS_COVER_DATA &&
                license.allSize > license.useDataCapacity * 1024 * 1024 * 1024;
    }

    public static boolean isHasAsset(ProviderLicense license) {
        if (license == null) {
            return false;
        }

        // The empty check also keeps a null type out of the string switch, which would otherwise
        // throw.
        if ((!TextUtils.isEmpty(license.type))) {
            switch (license.type) {
                case TYPE_ENTERPRISE_OEM:
                case TYPE_ENTERPRISE:
                case TYPE_PROFESSIONAL:
                case TYPE_ENTERPRISE_TRIAL:
                case TYPE_ENTERPRISE_PLUS:
                    return true;
                default:
                    break;
            }
        }

        // Types outside the list still qualify when their module list contains "it_assets".
        if (license.moduleList != null && license.moduleList.length > 0) {
            for (String module : license.moduleList) {
                if (Utils.equals(module, MODULE_IT_ASSETS)) {
                    return true;
                }
            }
        }
        return false;
    }
}
