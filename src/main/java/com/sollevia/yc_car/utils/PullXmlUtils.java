package com.sollevia.yc_car.utils;

import android.util.Xml;

import com.sollevia.yc_car.bean.model.DivideItemModel;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

/**
 * Writes the XML the server takes for dividing an order.
 */
public class PullXmlUtils {

    /**
     * One SubOrder element per row, in list order, each with the driver, the vehicle, the weight
     * and the amount as text (an unset value is written empty):
     * <pre>
     * &lt;SubOrders&gt;&lt;SubOrder&gt;&lt;DriverID&gt;12&lt;/DriverID&gt;&lt;VehicleID&gt;7&lt;/VehicleID&gt;
     * &lt;strWeight&gt;10&lt;/strWeight&gt;&lt;OrderAmount&gt;800&lt;/OrderAmount&gt;&lt;/SubOrder&gt;&lt;/SubOrders&gt;
     * </pre>
     * The text starts with the serializer's standalone declaration.
     */
    public static String makeChildOrderXml(List<DivideItemModel> data) {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "SubOrders");
            for (DivideItemModel model : data) {
                serializer.startTag(null, "SubOrder");
                text(serializer, "DriverID", model.getDriverId());
                text(serializer, "VehicleID", model.getVehicleId());
                text(serializer, "strWeight", model.getStrweight());
                text(serializer, "OrderAmount", model.getOrderamount());
                serializer.endTag(null, "SubOrder");
            }
            serializer.endTag(null, "SubOrders");
            serializer.endDocument();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return writer.toString();
    }

    private static void text(XmlSerializer serializer, String tag, String value) throws IOException {
        serializer.startTag(null, tag);
        serializer.text(value == null ? "" : value);
        serializer.endTag(null, tag);
    }
}
