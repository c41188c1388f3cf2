/*
 * Checks that JsonUtils.parseT fills BaseEntity subclasses from a server reply: the envelope's
 * code and key, plus a typed data object whose user_info key maps to getUserInfo. An untyped
 * BaseEntity still lets a single field of data be read by name.
 */
package com.tz.decoration.commondata.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tz.decoration.common.utils.JsonUtils;

import org.junit.Test;

public class BaseEntityTest {
    @Test
    public void replyParsesIntoTheEntityItsDataNames() {
        String json = "{\"code\":200,\"message\":\"ok\",\"key\":\"refresh|all\","
                + "\"data\":{\"user_info\":{\"id\":\"7\",\"roles\":9,\"myTotalFund\":12.5}}}";
        UserInfoEntity entity = JsonUtils.parseT(json, UserInfoEntity.class);
        assertEquals(200, entity.getCode());
        // The key keeps its "|" and is not split.
        assertEquals("refresh|all", entity.getKey());
        UserInfo user = entity.getData().getUserInfo();
        assertEquals("7", user.getId());
        // JSON numbers land in int and double getters: 9 and 12.5.
        assertEquals(9, user.getRoles());
        assertEquals(12.5, user.getMyTotalFund(), 0);
    }

    @Test
    public void dataStringReadsOneFieldOfAnUntypedReply() {
        BaseEntity<?> entity = JsonUtils.parseT("{\"code\":200,\"data\":{\"UPLOAD_TOKEN\":\"t1\"}}", BaseEntity.class);
        assertEquals("t1", entity.getDataString("UPLOAD_TOKEN"));
        // An absent data field reads as null.
        assertNull(entity.getDataString("MERCHANT_NAME"));
    }
}
