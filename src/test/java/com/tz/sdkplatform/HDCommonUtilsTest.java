/*
 * Checks that HDCommonUtils.matchPermissions turns a bit mask into the list of PermissionsTypes it
 * contains, in enum order, and that the tourist flag returns only Guest whatever the mask.
 */
package com.tz.sdkplatform;

import static org.junit.Assert.assertEquals;

import com.tz.decoration.resources.enums.PermissionsTypes;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class HDCommonUtilsTest {

    @Test
    public void roleMaskGivesEachSetBitsTypeAndTouristOnlyGuest() {
        // The mask is built by ORing three types' values, so exactly those three must come back.
        int mask = PermissionsTypes.Merchants.getValue() | PermissionsTypes.SeniorClerk.getValue() | PermissionsTypes.RegUser.getValue();
        assertEquals(Arrays.asList(PermissionsTypes.Merchants, PermissionsTypes.SeniorClerk, PermissionsTypes.RegUser),
                HDCommonUtils.matchPermissions(mask, false));
        // The mask 6 is expected to give Designer and GeneralClerk, and 0 to give an empty list.
        assertEquals(Arrays.asList(PermissionsTypes.Designer, PermissionsTypes.GeneralClerk), HDCommonUtils.matchPermissions(6, false));
        assertEquals(Collections.emptyList(), HDCommonUtils.matchPermissions(0, false));
        // With the flag true, the same mask gives only Guest.
        assertEquals(Arrays.asList(PermissionsTypes.Guest), HDCommonUtils.matchPermissions(mask, true));
    }
}
