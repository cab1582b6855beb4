/*
 * Stand-in for com.quatelin.qrcode's WifiP2pQrSchema: reads the QR text the tablet shows. The
 * text is in java.util.Properties form, one key=value a line:
 *   groupOwnerName=<tablet's P2P name>
 *   groupOwnerAddress=<tablet's P2P MAC address>
 *   passphrase=<group passphrase>
 * A text without the group owner's address holds no such details and parses to null.
 */
package com.quatelin.qrcode.schema;

import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.util.Properties;

public class WifiP2pQrSchema {

    private String groupOwnerName;
    private String groupOwnerAddress;
    private String passphrase;

    public WifiP2pQrSchema parseSchema(String text) {
        Properties fields = new Properties();
        try {
            fields.load(new StringReader(text));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        groupOwnerName = fields.getProperty("groupOwnerName");
        groupOwnerAddress = fields.getProperty("groupOwnerAddress");
        passphrase = fields.getProperty("passphrase");
        return groupOwnerAddress != null ? this : null;
    }

    public String getGroupOwnerName() {
        return groupOwnerName;
    }

    public String getGroupOwnerAddress() {
        return groupOwnerAddress;
    }

    public String getPassphrase() {
        return passphrase;
    }
}
