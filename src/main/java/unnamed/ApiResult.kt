/*
 * Holds one JSON result envelope, mapped by Gson through the serialized names on each constructor
 * property. All four text fields are nullable and the count defaults to zero. Equality and hashing
 * are written by hand: field comparisons and string hashes go through Dispatcher calls. Array
 * sizes, slot indexes and several early-return booleans come from StringCipher.decode results
 * compared with small thresholds, not from literals. equals checks returnDomain, returnCode,
 * returnValue and errorMessage in that order, then proCnt, and hashCode folds the same five fields
 * with a multiplier of 31.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Because equals, hashCode and toString are overridden in the body, the versions a data class
 * would generate for those three are not used, while copy and the componentN functions still are.
 */
data class ApiResult(
        @SerializedName("ReturnDomain")
        val returnDomain: String? = null,

        @SerializedName("ReturnCode")
        val returnCode: String? = null,

        @SerializedName("ReturnValue")
        val returnValue: String? = null,

        @SerializedName("ErrorMessage")
        val errorMessage: String? = null,

        @SerializedName("ProcCnt")
        val proCnt: Int = 0
) {
    /**
     * Each field step returns as soon as its Dispatcher.ARE_EQUAL call yields false, so a later
     * field is compared only when every earlier one matched; proCnt alone uses plain Int equality.
     */
    override fun equals(other: Any?): Boolean {
        // The identity shortcut returns the outcome of comparing a decoded value with zero; the
        // same decode call also picks the second operand's slot below, so editing it changes both
        // places.
        if (this === other) return StringCipher.decode(
            -667011914,
            2055248957,
            -315719331,
            -392397203,
            byteArrayOf(83),
            false
        ).toInt() > 0
        // A non-ApiResult argument returns the outcome of this decode-and-compare-with-one
        // expression, which is the same call that picks the first operand's slot below.
        if (other !is ApiResult) return StringCipher.decode(
            -1090689693,
            byteArrayOf(54),
            1596576517,
            false
        ).toInt() > 1

        // Field comparisons are routed through the dispatcher
        val domainArgs = arrayOfNulls<Any>(
            if (StringCipher.decode(
                    207317270,
                    1363673000,
                    -1135228378,
                    byteArrayOf(92),
                    false
                ).toInt() > 3
            ) 3 else 2
        )
        // Each operand's slot is chosen by a separate decode call; if both conditions picked the
        // same index, the second assignment would overwrite the first and leave the other slot
        // null.
        domainArgs[if (StringCipher.decode(
                -1090689693,
                byteArrayOf(54),
                1596576517,
                false
            ).toInt() > 1
        ) 1 else 0] = returnDomain
        domainArgs[if (StringCipher.decode(
                -667011914,
                2055248957,
                -315719331,
                -392397203,
                byteArrayOf(83),
                false
            ).toInt() > 0
        ) 1 else 0] = other.returnDomain
        // The dispatcher result is cast straight to Boolean, so a null or non-Boolean return
        // throws instead of counting as unequal.
        if (!(Dispatcher.dispatch(null, Dispatcher.ARE_EQUAL, *domainArgs) as Boolean)) return StringCipher.decode(
            -1090689693,
            byteArrayOf(54),
            1596576517,
            false
        ).toInt() > 1

        // Same array size, slot conditions and early-return expression as the returnDomain step,
        // applied to returnCode.
        val codeArgs = arrayOfNulls<Any>(
            if (StringCipher.decode(
                    207317270,
                    1363673000,
                    -1135228378,
                    byteArrayOf(92),
                    false
                ).toInt() > 3
            ) 3 else 2
        )
        codeArgs[if (StringCipher.decode(
                -1090689693,
                byteArrayOf(54),
                1596576517,
                false
            ).toInt() > 1
        ) 1 else 0] = returnCode
        codeArgs[if (StringCipher.decode(
                -667011914,
                2055248957,
                -315719331,
                -392397203,
                byteArrayOf(83),
                false
            ).toInt() > 0
        ) 1 else 0] = other.returnCode
        if (!(Dispatcher.dispatch(null, Dispatcher.ARE_EQUAL, *codeArgs) as Boolean)) return StringCipher.decode(
            -1090689693,
            byteArrayOf(54),
            1596576517,
            false
        ).toInt() > 1

        // returnValue and errorMessage are passed as plain varargs, so this object's field is
        // always the first argument and the other object's field the second.
        if (!(Dispatcher.dispatch(null, Dispatcher.ARE_EQUAL, returnValue, other.returnValue) as Boolean)) return false
        if (!(Dispatcher.dispatch(null, Dispatcher.ARE_EQUAL, errorMessage, other.errorMessage) as Boolean)) return false

        return proCnt == other.proCnt
    }

    /**
     * With field hashes h1 to h4 and count hash p, the result is (((h1*31+h2)*31+h3)*31+h4)*31+p,
     * with Int overflow wrapping silently; a null string contributes the 1-or-0 choice from its
     * decode comparison instead of a hash.
     */
    override fun hashCode(): Int {
        // STRING_HASH is dispatched with the string itself as receiver and an argument array of
        // zero or one slots, sized by the same decode call that supplies the null substitute.
        var result = if (null == returnDomain) if (StringCipher.decode(
                -1090689693,
                byteArrayOf(54),
                1596576517,
                false
            ).toInt() > 1
        ) 1 else 0 else Dispatcher.dispatch(
            returnDomain,
            Dispatcher.STRING_HASH,
            *arrayOfNulls<Any>(
                if (StringCipher.decode(
                        -1090689693,
                        byteArrayOf(54),
                        1596576517,
                        false
                    ).toInt() > 1
                ) 1 else 0
            )
        ) as Int
        result = result * 31 + if (null == returnCode) if (StringCipher.decode(
                -1090689693,
                byteArrayOf(54),
                1596576517,
                false
            ).toInt() > 1
        ) 1 else 0 else Dispatcher.dispatch(
            returnCode,
            Dispatcher.STRING_HASH,
            *arrayOfNulls<Any>(
                if (StringCipher.decode(
                        -1090689693,
                        byteArrayOf(54),
                        1596576517,
                        false
                    ).toInt() > 1
                ) 1 else 0
            )
        ) as Int
        result = result * 31 + if (null == returnValue) if (StringCipher.decode(
                -1090689693,
                byteArrayOf(54),
                1596576517,
                false
            ).toInt() > 1
        ) 1 else 0 else Dispatcher.dispatch(
            returnValue,
            Dispatcher.STRING_HASH,
            *arrayOfNulls<Any>(
                if (StringCipher.decode(
                        -1090689693,
                        byteArrayOf(54),
                        1596576517,
                        false
                    ).toInt() > 1
                ) 1 else 0
            )
        ) as Int
        result = result * 31 + if (null == errorMessage) if (StringCipher.decode(
                -1090689693,
                byteArrayOf(54),
                1596576517,
                false
            ).toInt() > 1
        ) 1 else 0 else Dispatcher.dispatch(
            errorMessage,
            Dispatcher.STRING_HASH,
            *arrayOfNulls<Any>(
                if (StringCipher.decode(
                        -1090689693,
                        byteArrayOf(54),
                        1596576517,
                        false
                    ).toInt() > 1
                ) 1 else 0
            )
        ) as Int
        // The count is hashed with a null receiver and passed as an argument; the array size and
        // the slot index come from two different decode calls, so an index outside the size would
        // throw ArrayIndexOutOfBoundsException.
        val procArgs = arrayOfNulls<Any>(
            if (StringCipher.decode(
                    -667011914,
                    2055248957,
                    -315719331,
                    -392397203,
                    byteArrayOf(83),
                    false
                ).toInt() > 0
            ) 1 else 0
        )
        procArgs[if (StringCipher.decode(
                -1090689693,
                byteArrayOf(54),
                1596576517,
                false
            ).toInt() > 1
        ) 1 else 0] = proCnt
        result = result * 31 + Dispatcher.dispatch(
            null,
            Dispatcher.INT_HASH,
            *procArgs
        ) as Int;
        return result
    }

    override fun toString(): String {
        return "MontanaResultBase(returnDomain=$returnDomain, returnCode=$returnCode, returnValue=$returnValue, errorMessage=$errorMessage$proCnt)"
    }
}
