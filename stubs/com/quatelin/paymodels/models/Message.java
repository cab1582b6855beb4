/*
 * Stand-in for the pay models library's Message (com.quatelin.paymodels.models): the envelope
 * the HHV and the hub exchange as JSON. It carries a token (acknowledgements quote it), a message
 * type, the type of its data ("DATA_TYPE_" and the model's class name in capitals, "_ARRAY" for a
 * list, e.g. DATA_TYPE_RIDER_ARRAY), the data as JSON text and the models' version name.
 */
package com.quatelin.paymodels.models;

import com.quatelin.paymodels.GsonProvider;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class Message {

    private static final String VERSION_NAME = "1.5.2";

    private String token;
    private String messageType;
    private String dataType;
    private String data;
    private String versionName;

    private Message(String token, String messageType, String dataType, String data) {
        this.token = token;
        this.messageType = messageType;
        this.dataType = dataType;
        this.data = data;
        this.versionName = VERSION_NAME;
    }

    public static Message modelArrayMessage(List<? extends P2pModel> models) {
        String dataType = models.isEmpty() ? null : dataType(models.get(0)) + "_ARRAY";
        return new Message(UUID.randomUUID().toString(), "MESSAGE_TYPE_DATA", dataType,
                GsonProvider.getGson().toJson(models));
    }

    public static Message modelMessage(P2pModel model) {
        return new Message(UUID.randomUUID().toString(), "MESSAGE_TYPE_DATA", dataType(model),
                GsonProvider.getGson().toJson(model));
    }

    public static Message pingMessage(PingMsg pingMsg, String token) {
        return new Message(token, "MESSAGE_TYPE_PING", dataType(pingMsg), GsonProvider.getGson().toJson(pingMsg));
    }

    public static Message acknowledgmentMessage(String token) {
        return new Message(token, "MESSAGE_TYPE_ACKNOWLEDGEMENT", null, null);
    }

    public static Message errorMessage(ErrorMessage errorMessage, String token) {
        return new Message(token, "MESSAGE_TYPE_ERROR", dataType(errorMessage),
                GsonProvider.getGson().toJson(errorMessage));
    }

    public static Message cancelledMessage(String token) {
        return new Message(token, "MESSAGE_TYPE_CANCELLED", null, null);
    }

    public static Message disconnectMessage(String token) {
        return new Message(token, "MESSAGE_TYPE_DISCONNECT", null, null);
    }

    /** HhvPaymentResult gives DATA_TYPE_HHV_PAYMENT_RESULT. */
    private static String dataType(Object model) {
        return "DATA_TYPE_" + model.getClass().getSimpleName().replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase(Locale.ROOT);
    }

    public String getToken() {
        return token;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getDataType() {
        return dataType;
    }

    public String getData() {
        return data;
    }

    public String getVersionName() {
        return versionName;
    }
}
