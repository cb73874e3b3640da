/*
 * Holds custom field definitions for tickets, users and user groups in static lists that init
 * fills from ConfigService requests. It also keeps a map of ticket field lists, keyed by a string
 * and held through soft references. Each category has a flag that its callback sets on success, so
 * init only requests categories not yet loaded, and a failed request is tried again on the next
 * init. Readers receive deep copies made by serialization, so changing a returned list or its
 * items leaves the cache intact. clearCache empties everything and resets the flags so that the
 * next init fetches again.
 */
package com.talvelor.ai.cache;

import android.text.TextUtils;

import com.talvelor.ai.entity.CustomField;
import com.talvelor.ai.entity.CustomFieldResult;
import com.talvelor.ai.entity.TicketFields;
import com.talvelor.ai.service.ConfigService;
import com.talvelor.ai.service.base.EweiCallBack;
import com.talvelor.ai.utility.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomFieldCache {

    private static final String TAG = CustomFieldCache.class.getSimpleName();
    private static final CustomFieldCache OUR_INSTANCE = new CustomFieldCache();
    /**
     * Values are soft references, so the garbage collector may drop a cached list under memory
     * pressure, and readers must expect null.
     */
    private static Map<String, SoftReference<List<TicketFields>>> ticketCaches;
    private static List<CustomField> ticketCustomFields;
    private static List<CustomField> userCustomFields;
    private static List<CustomField> groupCustomFields;
    private static boolean isGetTicketField = false;
    private static boolean isGetUserField = false;
    private static boolean isGetGroupField = false;

    private CustomFieldCache() {
        super();
    }

    public static CustomFieldCache getInstance() {
        return OUR_INSTANCE;
    }


    public static void init() {
        getInstance().initCustomFields();
    }

    /**
     * The lists are created before any request so the callbacks can append to them. Without init,
     * the getters below pass null to depCopy and return null.
     */
    private void initCustomFields() {
        if (ticketCustomFields == null) {
            ticketCustomFields = new ArrayList<CustomField>();
        }
        if (userCustomFields == null) {
            userCustomFields = new ArrayList<CustomField>();
        }
        if (groupCustomFields == null) {
            groupCustomFields = new ArrayList<CustomField>();
        }
        if (ticketCaches == null) {
            ticketCaches = new HashMap<>();
        }
        if (!isGetTicketField) {
            getTicketCustomField();
        }
        if (!isGetUserField) {
            getUserCustomField();
        }
        if (!isGetGroupField) {
            getGroupCustomField();
        }
    }

    private void getGroupCustomField() {
        ConfigService.getInstance().requestCustomField("user_group", 1, 0, "", new EweiCallBack.RequestListener<CustomFieldResult>() {
            @Override
            public void requestInfo(CustomFieldResult customFieldResult, boolean isSuccess, boolean isDirect) {
                if (isSuccess) {
                    // The flag is set on success even when no fields come back, so an empty result
                    // is not requested again.
                    isGetGroupField = true;
                    if (customFieldResult != null && customFieldResult.customFields.size() > 0) {
                        // Fields are appended, not replaced; clearCache empties the list before a
                        // new load.
                        groupCustomFields.addAll(customFieldResult.customFields);
                    }
                }
            }

        });
    }

    private void getUserCustomField() {
        ConfigService.getInstance().requestCustomField("user", 1, 0, "", new EweiCallBack.RequestListener<CustomFieldResult>() {
            @Override
            public void requestInfo(CustomFieldResult customFieldResult, boolean isSuccess, boolean isDirect) {
                if (isSuccess) {
                    isGetUserField = true;
                    if (customFieldResult != null && customFieldResult.customFields.size() > 0) {
                        userCustomFields.addAll(customFieldResult.customFields);
                    }
                }
            }

        });
    }

    private void getTicketCustomField() {
        ConfigService.getInstance().requestCustomField("ticket", 1, 0, "", new EweiCallBack.RequestListener<CustomFieldResult>() {
            @Override
            public void requestInfo(CustomFieldResult customFieldResult, boolean isSuccess, boolean isDirect) {
                if (isSuccess) {
                    isGetTicketField = true;
                    if (customFieldResult != null && customFieldResult.customFields.size() > 0) {
                        ticketCustomFields.addAll(customFieldResult.customFields);
                    }
                }
            }
        });
    }

    public static List<TicketFields> getTicketFields(String isAssistant) {
        if (ticketCaches == null) {
            ticketCaches = new HashMap<>();
        }
        if (ticketCaches.containsKey(isAssistant)) {
            // get() on the soft reference returns null once the list has been collected, so null
            // means the list is either absent or dropped.
            return ticketCaches.get(isAssistant).get();
        }
        return null;
    }

    public static void putTicketField(String isAssistant, List<TicketFields> ticketFields) {
        // Empty keys and empty lists are not stored, so getTicketFields still returns null for
        // them.
        if (TextUtils.isEmpty(isAssistant) || ticketFields == null || ticketFields.size() == 0) {
            return;
        }
        if (ticketCaches == null) {
            ticketCaches = new HashMap<>();
        }
        ticketCaches.put(isAssistant, new SoftReference<>(ticketFields));
    }

    public List<CustomField> getTicketFields() {
        return depCopy(ticketCustomFields);
    }

    public boolean isGetTicketField() {
        return isGetTicketField;
    }

    public List<CustomField> getUserFields() {
        return depCopy(userCustomFields);
    }

    public List<CustomField> getGroupFields() {
        return depCopy(groupCustomFields);
    }

    public boolean isGetUserField() {
        return isGetUserField;
    }

    public boolean isGetGroupField() {
        return isGetGroupField;
    }

    public static void clearCache() {
        if (ticketCustomFields != null) {
            ticketCustomFields.clear();
            isGetTicketField = false;
        }
        if (userCustomFields != null) {
            userCustomFields.clear();
            isGetUserField = false;
        }
        if (groupCustomFields != null) {
            groupCustomFields.clear();
            isGetGroupField = false;
        }
        if (ticketCaches != null) {
            ticketCaches.clear();
            // Set to null after clearing; getTicketFields and putTicketField recreate the map on
            // demand.
            ticketCaches = null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> depCopy(List<T> lists) {
        List<T> dest = null;

        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(lists);

            ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(bi);

            dest = (List<T>) oi.readObject();
        } catch (Exception e) {
            LogUtils.i(TAG, "depCopy: " + e.toString());
        }

        return dest;
    }

}
