/*
 * Feeds hand-written JSON replies to a plain Gson and reads the results through the model getters.
 * The cases cover a data envelope, a rows list, nested lists, the keyword key "abstract" and a
 * round trip through Java serialization. A test breaks if a model field no longer binds to its
 * JSON key or a nested bean's type changes.
 */
package com.renvilia.logistics.agent.module;

import com.google.gson.Gson;
import com.renvilia.logistics.agent.module.hynb.model.HynbModel;
import com.renvilia.logistics.agent.module.login.entity.LoginResult;
import com.renvilia.logistics.agent.module.message.model.SpecialEventModel;
import com.renvilia.logistics.agent.module.mine.model.MinePremiumModel;
import com.renvilia.logistics.agent.module.order.pojo.Order;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Server replies shaped as JOBS.md gives them, parsed with Gson into the classes the jobs read.
 */
public class ServerReplyParsingTest {

    /**
     * A default Gson with no adapters, so each key binds by field name or by whatever annotation
     * the model carries.
     */
    private final Gson gson = new Gson();

    @Test
    public void loginReplyGivesTokenAndAppData() {
        // Envelope with a data object.
        LoginResult r = gson.fromJson("{\"err_code\":0,\"err_msg\":\"\",\"data\":{\"access_token\":\"tok-1\","
                + "\"app_key\":\"k9\",\"app_name\":\"聚保\",\"app_alias\":\"jb\",\"app_id\":8}}", LoginResult.class);
        assertEquals(0, r.getErr_code());
        // Snake-case keys come back through getters with the same snake-case names.
        assertEquals("tok-1", r.getData().getAccess_token());
        assertEquals("k9", r.getData().getApp_key());
        assertEquals("聚保", r.getData().getApp_name());
        assertEquals("jb", r.getData().getApp_alias());
        assertEquals(8, r.getData().getApp_id());
    }

    @Test
    public void orderListReplyGivesRows() {
        // Envelope with a rows list; price in cents.
        Order o = gson.fromJson("{\"err_code\":0,\"total\":1,\"rows\":[{\"id\":5,\"order_id\":77,\"product_name\":\"员工保\","
                + "\"order_status\":8,\"order_status_text\":\"待付款\",\"seq_no\":\"S2019\",\"beneficiary\":\"某公司\","
                + "\"created_at\":\"2019-01-02T03:04:05+08:00\",\"price\":12345,\"vat_invoice_type\":2}]}", Order.class);
        Order.RowsBean row = o.getRows().get(0);
        assertEquals(5, row.getId());
        assertEquals(77, row.getOrder_id());
        assertEquals("员工保", row.getProduct_name());
        assertEquals(8, row.getOrder_status());
        assertEquals("待付款", row.getOrder_status_text());
        // 12345 stays an integer count of cents; parsing does no scaling.
        assertEquals(12345, row.getPrice());
        assertEquals(2, row.getVat_invoice_type());
        // The time stays the raw string with its offset; parsing does not turn it into a date.
        assertEquals("2019-01-02T03:04:05+08:00", row.getCreated_at());
    }

    @Test
    public void truckPlanReplyGivesNestedPriceLevels() {
        // Rows -> price_level nested beans.
        HynbModel m = gson.fromJson("{\"err_code\":0,\"rows\":[{\"id\":3,\"price_level\":["
                + "{\"coverage\":500000,\"price\":30000},{\"coverage\":1000000,\"price\":50000}]}]}", HynbModel.class);
        HynbModel.RowsBean row = m.getRows().get(0);
        assertEquals(3, row.getId());
        // Index 1 checks that list order survives: the second level is the one with 1000000
        // coverage at a price of 50000.
        HynbModel.RowsBean.PriceLevelBean second = row.getPrice_level().get(1);
        assertEquals(1000000, second.getCoverage());
        assertEquals(50000, second.getPrice());
    }

    @Test
    public void promotionAbstractKeyMapsToGetAbstractX() {
        // The JSON key "abstract" is a Java keyword, so it lands in abstractX.
        SpecialEventModel m = gson.fromJson("{\"err_code\":0,\"rows\":[{\"id\":4,\"title\":\"活动\",\"abstract\":\"简介\","
                + "\"body\":\"<p>x</p>\",\"is_shared\":true,\"is_over\":false}]}", SpecialEventModel.class);
        SpecialEventModel.RowsBean row = m.getRows().get(0);
        assertEquals("简介", row.getAbstractX());
        // The JSON boolean is read through the is-prefixed getter isIs_shared.
        assertTrue(row.isIs_shared());
    }

    @Test
    public void premiumSurvivesJavaSerializationForItsCache() throws Exception {
        // The statistics reply is kept under SP "premium" as a serialized object.
        MinePremiumModel m = gson.fromJson("{\"err_code\":0,\"data\":{\"all\":{\"total\":123456,\"month\":2300,"
                + "\"yesterday\":100}}}", MinePremiumModel.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeObject fails with NotSerializableException if any object in the tree from the model
        // through data to all is not Serializable, so this covers every nested bean.
        new ObjectOutputStream(bytes).writeObject(m);
        MinePremiumModel back = (MinePremiumModel) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Reading the numbers after the round trip shows the nested fields were written and not
        // dropped.
        assertEquals(123456, back.getData().getAll().getTotal());
        assertEquals(2300, back.getData().getAll().getMonth());
        assertEquals(100, back.getData().getAll().getYesterday());
    }
}
