/*
 * Sends protocol messages as JSON, serialised with the shared Gson and passed to
 * RmData.instance(). Only the two P2P model senders store their message in the static
 * mPendingMessage, which resendPendingMessage sends again. Pings, acks, errors, cancellations and
 * disconnects are fire-and-forget and leave the pending message untouched. That state is shared by
 * every caller in the process, so each new P2P send replaces the message a resend would repeat.
 */
package com.quatelin.hhv.utils;

import com.quatelin.data.controller.RmData;
import com.quatelin.paymodels.GsonProvider;
import com.quatelin.paymodels.models.ErrorMessage;
import com.quatelin.paymodels.models.Message;
import com.quatelin.paymodels.models.P2pModel;
import com.quatelin.paymodels.models.PingMsg;

import java.util.List;
import java.util.UUID;

public class MessageUtil {

    public static final String DISCONNECT_MESSAGE = "DISCONNECT_MESSAGE";

    private static Message mPendingMessage;

    public static Message getPendingMessage() {
        return mPendingMessage;
    }

    public static void setPendingMessage(Message pendingMessage) {
        MessageUtil.mPendingMessage = pendingMessage;
    }

    public static String sendP2PArrayMessage(List<? extends P2pModel> p2pModel){
        // The message is stored before sending, so a later resend can repeat it, and its token is
        // returned to the caller.
        mPendingMessage = Message.modelArrayMessage(p2pModel);
        RmData.instance().send(GsonProvider.getGson().toJson(mPendingMessage));
        return mPendingMessage.getToken();
    }

    public static void sendP2PMessage(P2pModel p2pModel){
        mPendingMessage = Message.modelMessage(p2pModel);
        RmData.instance().send(GsonProvider.getGson().toJson(mPendingMessage));
    }

    public static void sendPing(PingMsg pingMsg ){
        // Each ping carries a fresh random token.
        Message ping = Message.pingMessage(pingMsg, UUID.randomUUID().toString() );
        RmData.instance().send(GsonProvider.getGson().toJson(ping));
    }

    public static void sendAckMessage(String token){
        Message ackMsg = Message.acknowledgmentMessage(token);
        RmData.instance().send(GsonProvider.getGson().toJson(ackMsg));
    }

    public static void sendP2PErrorMessage(ErrorMessage errorMessage, String requestToken){
        Message errMsg = Message.errorMessage(errorMessage, requestToken);
        RmData.instance().send(GsonProvider.getGson().toJson(errMsg));
    }

    public static void sendCancelled(){
        Message msg = Message.cancelledMessage(UUID.randomUUID().toString());
        RmData.instance().send(GsonProvider.getGson().toJson(msg));
    }

    public static void sendDisconnect(){
        Message disconnectMessage = Message.disconnectMessage(DISCONNECT_MESSAGE);
        RmData.instance().send(GsonProvider.getGson().toJson(disconnectMessage));
    }


    /**
     * Needs a pending message from an earlier P2P send; with none, getToken is called on null and
     * throws.
     */
    public static String resendPendingMessage(){
        RmData.instance().send(GsonProvider.getGson().toJson(mPendingMessage));
        return mPendingMessage.getToken();
    }
}
