/*
 * Builds a d0_2 result from a c0_2 source by copying the source's primary id, then making one
 * record per source entry that holds the entry's type string, status, prefix type and id. Each
 * field is written through a builder: l() is called on the builder, then a static setter writes
 * into the builder's b object. The finished value comes from i().
 */
package app.encoding;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.nio.charset.Charset;

import no.c0_2;
import no.d0_2;
import no.i0_2;
import no.z_2;

/**
 * 将密钥集转换为对应的KeysetInfo
 */
public final class KeysetInfoConverter {
    public static final int INITIAL_ID = 0;

    static {
        Charset.forName("UTF-8");
    }

    public static final d0_2 toKeysetInfo(c0_2 deliveryFormViewModel){
        GeneratedMessageLite.Builder keysetInfoBuilder = d0_2.H();
        int primaryId = deliveryFormViewModel.K();
        keysetInfoBuilder.l();
        d0_2.E((d0_2) keysetInfoBuilder.b, primaryId);
        // Records are added in the order I() yields them. An empty sequence leaves a result that
        // carries only the primary id.
        for (c0_2.b_2 keysetInfo : deliveryFormViewModel.I()) {
            GeneratedMessageLite.Builder keyInfoBuilder = d0_2.b_2.K();
            String type = keysetInfo.I().K();
            keyInfoBuilder.l();
            d0_2.b_2.E((d0_2.b_2) keyInfoBuilder.b, type);
            z_2 status = keysetInfo.M();
            keyInfoBuilder.l();
            d0_2.b_2.G((d0_2.b_2) keyInfoBuilder.b, status);
            i0_2 prefixType = keysetInfo.L();
            keyInfoBuilder.l();
            d0_2.b_2.F((d0_2.b_2) keyInfoBuilder.b, prefixType);
            int id = keysetInfo.K();
            keyInfoBuilder.l();
            d0_2.b_2.H((d0_2.b_2) keyInfoBuilder.b, id);
            d0_2.b_2 keyInfo = (d0_2.b_2) keyInfoBuilder.i();
            keysetInfoBuilder.l();
            d0_2.F((d0_2) keysetInfoBuilder.b, keyInfo);
        }
        return (d0_2) keysetInfoBuilder.i();

    }


}
