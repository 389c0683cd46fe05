package com.dalleria.oms.auth.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.priretec.fido.auth.model.AuthException2;

import org.junit.Test;

/** Authenticator commands as TLV: the sign command (authenticate / sign a transaction) and the get-info command (discovery). */
public class AuthenticatorCommandTest {

    @Test
    public void signCommandSurvivesSerializeAndParse() throws Exception {
        SignCommand command = new SignCommand();
        command.setType((byte) 1);
        command.setKeyId(new byte[] {1, 2, 3});
        command.setPayload("transaction".getBytes());
        command.setSignedData(new byte[32]);
        command.setExtension(new byte[] {9});
        command.setItems(new byte[][] {{4, 5}, {6}});

        byte[] tlv = command.serialize();
        SignCommand parsed = SignCommand.parse(tlv);

        assertTrue(command.matches(parsed));
        assertArrayEquals(tlv, parsed.serialize());
        parsed.setPayload("other".getBytes());
        assertFalse(command.matches(parsed));
    }

    @Test
    public void signResponsesWithTheSameRefusalMatch() throws Exception {
        // tag 0x3603, length 6; status tag 0x2808, length 2, status 5: no entries and no tail follow
        byte[] refusal = {0x03, 0x36, 0x06, 0x00, 0x08, 0x28, 0x02, 0x00, 0x05, 0x00};
        assertTrue(SignCmdResp.parse(refusal).matches(SignCmdResp.parse(refusal)));
    }

    @Test
    public void getInfoCommandIsBuiltAndChecked() throws Exception {
        assertTrue(GetInfoCommand.validate(GetInfoCommand.createRequest()));
        try {
            GetInfoCommand.validate(new byte[] {1, 0, 0, 0});
            fail();
        } catch (AuthException2 expected) {
            // a command of another kind is refused
        }
    }

    @Test
    public void messageBlockShorterThanItsHeaderIsRefused() {
        // tag 0x280B, length 7: six bytes less than the block's header
        byte[] block = new byte[17];
        block[0] = 0x0B;
        block[1] = 0x28;
        block[2] = 7;
        try {
            MessageBlock.parse(block);
            fail();
        } catch (AuthException2 expected) {
            // refused as a malformed block, not a crash
        }
    }
}
