/*
 * Stand-in for zaltevan's CardNfcAsyncTask: reads the card of an NFC intent's Tag through IsoDep
 * and hands the EMV parsing to devnied's emvnfccard. build() returns at once and the read runs
 * next on the main looper, so the caller holds the task before the callbacks ask it for the card.
 */
package com.zaltevan.creditCardNfcReader;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Handler;
import android.os.Looper;

import com.github.devnied.emvnfccard.exception.CommunicationException;
import com.github.devnied.emvnfccard.model.EmvCard;
import com.github.devnied.emvnfccard.model.enums.CardStateEnum;
import com.github.devnied.emvnfccard.parser.EmvTemplate;
import com.github.devnied.emvnfccard.parser.IProvider;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CardNfcAsyncTask {

    public interface CardNfcInterface {
        void startNfcReadCard();

        void cardIsReadyToRead();

        void doNotMoveCardSoFast();

        void unknownEmvCard(String reason);

        void cardWithLockedNfc();

        void finishNfcReadCard();
    }

    public static class Builder {

        private final CardNfcInterface mCallbacks;
        private final Intent mIntent;

        /** The stand-in reads the same way whether or not the intent came with the activity's creation. */
        public Builder(CardNfcInterface callbacks, Intent intent, boolean fromCreate) {
            mCallbacks = callbacks;
            mIntent = intent;
        }

        public CardNfcAsyncTask build() {
            CardNfcAsyncTask task = new CardNfcAsyncTask();
            new Handler(Looper.getMainLooper()).post(() -> task.read(mCallbacks, mIntent));
            return task;
        }
    }

    private String mCardNumber;
    private String mCardExpireDate;

    public String getCardNumber() {
        return mCardNumber;
    }

    /** The expiry date as MM/yy. */
    public String getCardExpireDate() {
        return mCardExpireDate;
    }

    private void read(CardNfcInterface callbacks, Intent intent) {
        callbacks.startNfcReadCard();
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        IsoDep isoDep = (tag == null) ? null : IsoDep.get(tag);
        if (isoDep == null) {
            callbacks.unknownEmvCard("not an ISO-DEP card");
        } else {
            try {
                isoDep.connect();
                EmvCard card = EmvTemplate.Builder()
                        .setProvider(new IsoDepProvider(isoDep))
                        .setConfig(EmvTemplate.Config().setContactLess(true).setReadAt(false).setReadTransactions(false))
                        .build()
                        .readEmvCard();
                if (card.getState() == CardStateEnum.LOCKED) {
                    callbacks.cardWithLockedNfc();
                } else if (card.getCardNumber() == null) {
                    callbacks.unknownEmvCard("no EMV application");
                } else {
                    mCardNumber = card.getCardNumber();
                    mCardExpireDate = (card.getExpireDate() == null) ? null
                            : new SimpleDateFormat("MM/yy", Locale.US).format(card.getExpireDate());
                    callbacks.cardIsReadyToRead();
                }
            } catch (IOException e) {
                // TagLostException and the parser's CommunicationException are both IOExceptions:
                // the card left the field before it was read.
                callbacks.doNotMoveCardSoFast();
            } finally {
                try {
                    isoDep.close();
                } catch (IOException ignored) {
                    // the card is gone either way
                }
            }
        }
        callbacks.finishNfcReadCard();
    }

    /** Sends the parser's commands to the card. */
    private static class IsoDepProvider implements IProvider {

        private final IsoDep mIsoDep;

        IsoDepProvider(IsoDep isoDep) {
            mIsoDep = isoDep;
        }

        @Override
        public byte[] transceive(byte[] command) throws CommunicationException {
            try {
                return mIsoDep.transceive(command);
            } catch (IOException e) {
                throw new CommunicationException(e.getMessage());
            }
        }

        @Override
        public byte[] getAt() {
            return mIsoDep.getHistoricalBytes();
        }
    }
}
