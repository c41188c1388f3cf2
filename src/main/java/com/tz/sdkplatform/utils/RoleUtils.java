/*
 * Maps a role mask to one role: matchPermissions turns the mask into a list, and getRole tests
 * that list in a fixed priority. getUserRole passes both its arguments straight to getRole.
 */
package com.tz.sdkplatform.utils;

import com.tz.decoration.resources.enums.PermissionsTypes;
import com.tz.sdkplatform.HDCommonUtils;

import java.util.List;

/**
 * The one role a screen shows for a user's role bit mask: SeniorClerk before Merchants, Guest when
 * the mask holds neither. The client the user signed in to does not change it.
 */
public class RoleUtils {
    public static PermissionsTypes getRole(int roleValue, Object appType) {
        // The false flag goes unchanged to matchPermissions; the list is only tested with
        // contains, so its order and any duplicates don't matter.
        List<PermissionsTypes> permissions = HDCommonUtils.matchPermissions(roleValue, false);
        if (permissions.contains(PermissionsTypes.SeniorClerk)) {
            return PermissionsTypes.SeniorClerk;
        }
        return permissions.contains(PermissionsTypes.Merchants) ? PermissionsTypes.Merchants : PermissionsTypes.Guest;
    }

    public static PermissionsTypes getUserRole(int roleValue, Object clientType) {
        return getRole(roleValue, clientType);
    }
}
