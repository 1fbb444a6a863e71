/*
 * Gathers unrelated top-level helpers that Java sees as static methods of one SdkUtils class: a
 * content-provider feature query with a package fallback, a diagnostics logging layer, an XMP path
 * parser with name checks, message-extension accessors, type-descriptor helpers, numeric coercion
 * and a small geometry routine. The logging functions share the logger and sessionId fields. Until
 * init has run with a context and a non-empty session id, they write untagged messages straight to
 * android.util.Log. parseXmpPath builds its root step through resolveTopLevelName, which calls
 * checkXmlName, and checks every later named step with checkQualifiedName. Several type helpers
 * recurse, such as hasRecursiveUpperBound through dependsOnTypeConstructor, and
 * isSpecialNameMember through itself.
 */
@file:JvmName("SdkUtils")

package share.util

import B3.i_2
import E3.S_2
import E3.c
import E3.e
import E3.t_2
import E3.y_2
import E4.n_2
import H3.O_2
import H3.V_2
import H3.o_2
import V3.q_2
import android.content.Context
import android.graphics.PointF
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import b3.C_2
import b3.I_2
import b3.u_2
import b3.w_2
import d4.k_2
import d4.m_2
import e3.d
import java.util.Locale
import t4.B_2
import t4.G_2
import t4.M
import t4.a0_2
import t4.c0_2
import t4.r_2
import t4.x_2
import w2.f_2

@JvmField
var initialized: Boolean? = null

@JvmField
var appContext: Context? = null

// Passed to the diagnostics logger before each message.
@JvmField
var sessionId: String = ""

/**
 * Set by init and never cleared here. While it is null, every logX function falls back to an
 * untagged Log call.
 */
@JvmField
var logger: y_2? = null

/**
 * Reads one feature string per row from the "feature" path of an agent content provider. If the
 * provider yields no rows, or the query returns null, it checks instead that the agent package is
 * enabled. Every failure leaves as r2.b: an r2.b is rethrown as is, and any other exception
 * becomes r2.b(UNKNOWN) after it is logged.
 */
@Throws(r2.b::class)
fun getAgentFeatureList(context: Context?): ArrayList<w2.b> {
    if (context == null) {
        // A null context is rejected with INVALID_PARAMETERS before any query runs.
        throw r2.b(r2.a_2.INVALID_PARAMETERS, "context should not be null")
    }
    val resultList = arrayListOf<w2.b>()
    try {
        context.contentResolver.query(
            Uri.Builder().scheme("content").authority(
                if (f_2.a(context)) "com.samsung.android.app.sharelive.linkshare.sdk"
                else "com.samsung.android.app.simplesharing.sdk"
            ).appendEncodedPath("feature").build(),
            null,
            null,
            null,
            null,
            null,
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Using do/while after moveToFirst keeps the first row. A plain
                // while(moveToNext()) placed after moveToFirst would skip row one.
                do {
                    // Only column 0 of each row is read, and each value becomes one w2.b in cursor
                    // order.
                    val feature = cursor.getString(0)
                    I_2.q("RenraRenStatic", "getAgentFeatureList : $feature")
                    resultList.add(w2.b(feature))
                } while (cursor.moveToNext())
            }
        }
    } catch (e: Exception) {
        I_2.r("RenraRenStatic", e)
        if (e is r2.b) {
            throw e
        } else {
            throw r2.b(r2.a_2.UNKNOWN)
        }
    }
    // Any non-empty result returns here, so the package check runs only when the provider reported
    // nothing.
    if (resultList.isNotEmpty()) {
        return resultList
    }
    // No features reported: fall back to checking that the agent package is enabled.
    try {
        // getApplicationInfo throws NameNotFoundException for an absent package. That exception
        // reaches the catch below and is reported as UNKNOWN. Only an installed but disabled
        // package produces the not-found error code.
        val applicationInfo = context.packageManager.getApplicationInfo(
            if (f_2.a(context)) "com.samsung.android.app.sharelive"
            else "com.samsung.android.app.simplesharing", 0
        )
        val isInstalled = applicationInfo.enabled
        if (!isInstalled) {
            throw r2.b(r2.a_2.NOT_FOUND_QUICK_SHARE_AGENT_PACKAGE)
        }
        // When the package is enabled, the result holds exactly one w2.b built with no arguments.
        resultList.add(w2.b())
    } catch (e: Exception) {
        I_2.r("RenraRenStatic", e)
        if (e is r2.b) {
            throw e
        } else {
            throw r2.b(r2.a_2.UNKNOWN)
        }
    }
    return resultList
}

/**
 * A g3.a_2 block builds the coroutine through its own create. Any other block is wrapped in f3.b
 * when the completion's context is the very e3.j_2.c instance (an identity check). Otherwise it is
 * wrapped in f3.c, which is also given that context.
 */
fun createCoroutine(receiver: d<*>, completion: d<*>, block: o3.n_2<*, *, *>): d<*> {
    if (block is g3.a_2) {
        return block.create(receiver, completion)
    } else {
        val created: d<*>
        val context: e3.i_2 = completion.context
        created = if (context === e3.j_2.c) {
            f3.b(completion, receiver, block)
        } else f3.c(completion, context, block, receiver)
        return created
    }
}

/**
 * Returns the result of intercepted() only when the argument is a g3.c and that result is
 * non-null. In every other case the argument itself comes back.
 */
fun unwrapIntercepted(continuation: d<*>): d<*> {
    val continuationImpl = continuation as? g3.c
    val intercepted = continuationImpl?.intercepted()
    return intercepted ?: continuation
}

/**
 * Only the first call that passes its checks takes effect. Once logger is non-null, later calls
 * change neither the logger nor sessionId. A null context or a null or empty session id leaves
 * both fields untouched. The context is only tested and is never stored.
 */
fun init(context: Context?, newSessionId: String?) {
    try {
        if (logger == null && context != null && !TextUtils.isEmpty(newSessionId)) {
            // TextUtils.isEmpty treats null as empty, so this !! is reached only with a non-null
            // id.
            sessionId = newSessionId!!
            // The logger is created after sessionId is written, so any logX call that finds a
            // logger reads the id that was stored with it.
            logger = y_2()
        }
    } catch (e: java.lang.Exception) {
        Log.e("DIAGMON_SDK", e.message!!)
    }
}

/**
 * Copies both fields into locals, so the null check and the calls use the same logger and id. With
 * a logger, a(sessionId) runs first, and the tag becomes "DIAGMON_SDK" followed by the logger's d
 * field. If either call throws, only the exception message is logged, under the plain tag, and the
 * original message is dropped.
 */
fun logDebug(message: String) {
    val currentLogger = logger
    if (currentLogger == null) {
        Log.d("DIAGMON_SDK", message)
        return
    }
    val currentSessionId = sessionId
    try {
        currentLogger.a(currentSessionId)
        Log.d("DIAGMON_SDK" + currentLogger.d, message)
    } catch (e1: java.lang.Exception) {
        Log.e("DIAGMON_SDK", e1.message!!)
    }
}

/**
 * Follows the same flow as logDebug at info level, including the fallback and the dropped message
 * on failure.
 */
fun logInfo(message: String) {
    val currentLogger = logger
    if (currentLogger == null) {
        Log.i("DIAGMON_SDK", message)
        return
    }
    val currentSessionId = sessionId
    try {
        currentLogger.a(currentSessionId)
        Log.i("DIAGMON_SDK" + currentLogger.d, message)
    } catch (e1: java.lang.Exception) {
        Log.e("DIAGMON_SDK", e1.message!!)
    }
}

/**
 * Follows the same flow as logDebug at warning level.
 */
fun logWarning(message: String) {
    val currentLogger = logger
    if (currentLogger == null) {
        Log.w("DIAGMON_SDK", message)
        return
    }
    val currentSessionId = sessionId
    try {
        currentLogger.a(currentSessionId)
        Log.w("DIAGMON_SDK" + currentLogger.d, message)
    } catch (e1: java.lang.Exception) {
        Log.e("DIAGMON_SDK", e1.message!!)
    }
}

/**
 * Follows the same flow as logDebug at error level. Here both the message and any failure go to
 * Log.e, under different tags.
 */
fun logError(message: String) {
    val currentLogger = logger
    if (currentLogger == null) {
        Log.e("DIAGMON_SDK", message)
        return
    }
    val currentSessionId = sessionId
    try {
        currentLogger.a(currentSessionId)
        Log.e("DIAGMON_SDK" + currentLogger.d, message)
    } catch (e1: java.lang.Exception) {
        Log.e("DIAGMON_SDK", e1.message!!)
    }
}

// Validates a top level name and returns it with its namespace prefix.
@Throws(g.b::class)
fun resolveTopLevelName(schemaNs: String, topSegment: String): String {
    val nsPrefix: String
    var prefixEnd: Int
    var prefix: String
    // The namespace URI is checked before the name itself.
    if (schemaNs.isEmpty()) {
        throw g.b("Schema namespace URI is required")
    }
    // Indexes the first character, so an empty topSegment must never reach this function.
    // parseXmpPath guarantees this by rejecting an empty root step.
    if (topSegment[0] == '?' || topSegment[0] == '@') {
        throw g.b("Top level name must not be a qualifier")
    }
    // A root name can contain no path separator and no array selector.
    if (topSegment.indexOf('/') >= 0 || topSegment.indexOf('[') >= 0) {
        throw g.b("Top level name must be simple")
    }
    val registry = g.d.a
    // A null result from registry.v for this URI raises the unregistered error before the name is
    // split.
    nsPrefix = registry.v(schemaNs) ?: throw g.b("Unregistered schema namespace URI")
    prefixEnd = topSegment.indexOf(':')
    // An unprefixed name is validated and joined to nsPrefix. For example, if nsPrefix were "dc:",
    // then "title" would give "dc:title".
    if (prefixEnd < 0) {
        checkXmlName(topSegment)
        return nsPrefix + topSegment
    } else {
        checkXmlName(topSegment.substring(0, prefixEnd))
        // For "dc:title", the first check receives "dc" and this one receives ":title", because
        // the substring starts at the colon.
        checkXmlName(topSegment.substring(prefixEnd))
        // After this increment the prefix includes its colon ("dc:"), which is the same form
        // nsPrefix has in the unprefixed branch.
        prefixEnd++
        prefix = topSegment.substring(0, prefixEnd)
        val uriPrefix = registry.v(schemaNs)
                ?: throw g.b("Unknown schema namespace prefix")
        // The written prefix must exactly equal the value registered for the URI. On a match, the
        // name is returned unchanged rather than rebuilt.
        if (prefix != uriPrefix)
            throw g.b("Schema namespace URI and prefix mismatch")
        return topSegment
    }
}

// Check an XML name.
@Throws(g.b::class)
fun checkXmlName(name: String) {
    // Only characters up to 0xFF are checked against the tables.
    val goodStart = h.c.a
    // The first character is tested against the h.c.a table and each later character against
    // h.c.b, both indexed by char code. For example, a name whose second character has code 0x20
    // fails if h.c.b[0x20] is false.
    if (name.isEmpty() || name[0].code > 0xFF || goodStart[name[0].code]) {
        for (index in 1 until name.length) {
            val code = name[index].code
            if (code <= 0xFF && !h.c.b[code])
                throw g.b("Bad XML name")
        }
        return
    }
    throw g.b("Bad XML name")
}

// Checks that a qualified name, ns:name, has a well-formed and registered prefix.
@Throws(g.b::class)
fun checkQualifiedName(qName: String) {
    // Requiring colonPos > 0 means the prefix is non-empty. Both a name without a colon and a name
    // starting with ':' are reported as ill-formed.
    val colonPos = qName.indexOf(':')

    if (colonPos > 0) {
        val prefix = qName.substring(0, colonPos)
        if (h.c.a(prefix)) {
            // Only the prefix is validated and looked up here. The part after the colon is not
            // checked by this function.
            val uri = g.d.a.w(prefix)
            if (uri == null)
                throw g.b("Unknown namespace prefix for qualified name")
            return
        }
    }
    throw g.b("Ill-formed qualified name")
}

// Parse an XMPPath into its list of steps.
@Throws(g.b::class)
fun parseXmpPath(schemaNs: String?, xmpPathStr: String?): O.c {
    // schemaNs has no check of its own here. The !! at the root step throws a NullPointerException
    // if it is null.
    if (xmpPathStr == null) {
        throw g.b("Parameter must not be null")
    }

    // This is the result container. Steps are appended in path order through a().
    val expandedXPath = O.c(4, 0.toByte())
    expandedXPath.d = ArrayList(5)

    // Find the end of the root step.
    var stepBegin = 0
    // The root step ends at the first '/', '[' or '*'. For "dc:creator[2]", the root is
    // "dc:creator" and stepBegin becomes 10.
    while (stepBegin < xmpPathStr.length && "/[*".indexOf(xmpPathStr[stepBegin]) < 0) {
        stepBegin++
    }

    // A path that starts with a separator has an empty root, which this rejects.
    if (stepBegin == 0) {
        throw g.b("Empty initial XMPPath step")
    }
    val rootProp = resolveTopLevelName(schemaNs!!, xmpPathStr.substring(0, stepBegin))
    val registry = g.d.a
    // The alias map is read while holding the registry's lock and is keyed by the resolved root
    // name.
    val aliasInfo = synchronized(registry) {
        (registry.g as HashMap<*, *>)[rootProp] as h.g_2?
    }
    if (aliasInfo == null) {
        // Not an alias: the schema node and the root property name are the first components.
        expandedXPath.a(i.a_2(schemaNs, Int.MIN_VALUE))
        // Step kinds as used in this function: Int.MIN_VALUE is the schema node, 1 a named
        // property, 2 a '?' qualifier, 3 a numeric index, 4 [last()], 5 a '[?' qualifier selector,
        // 6 a field selector with '='.
        expandedXPath.a(i.a_2(rootProp, 1))
    } else {
        // The name is an alias to the actual array form, put the real property name in the XMPPath.
        expandedXPath.a(i.a_2(aliasInfo.a, Int.MIN_VALUE))

        // The alias target's name is resolved in the target's own namespace. Each step generated
        // for an alias gets c = true and a copy of aliasInfo.d.a.
        val aliasStep = i.a_2(resolveTopLevelName(aliasInfo.a, aliasInfo.c), 1)
        aliasStep.c = true
        aliasStep.d = aliasInfo.d.a
        expandedXPath.a(aliasStep)

        // Flag 4096 is tested before flag 512, so when both are set only the x-default language
        // selector is appended.
        if (aliasInfo.d.c(4096)) {
            val qualSelectorStep = i.a_2("[?xml:lang='x-default']", 5)
            qualSelectorStep.c = true
            qualSelectorStep.d = aliasInfo.d.a
            expandedXPath.a(qualSelectorStep)
        } else if (aliasInfo.d.c(512)) {
            val arraySelectorStep = i.a_2("[1]", 3)
            arraySelectorStep.c = true
            arraySelectorStep.d = aliasInfo.d.a
            expandedXPath.a(arraySelectorStep)
        }
    }

    // Now parse any additional steps
    var stepEnd = stepBegin
    var nameStart = 0
    var prevNameEnd = 0
    // Each pass consumes exactly one step that starts at stepEnd and leaves stepEnd just past that
    // step.
    while (stepEnd < xmpPathStr.length) {
        // A leading '/' is skipped. A path that ends in '/' fails here.
        if (xmpPathStr[stepEnd] == '/') {
            stepEnd++
            if (stepEnd >= xmpPathStr.length)
                throw g.b("Empty XMPPath segment")
        }

        if (xmpPathStr[stepEnd] == '*') {
            stepEnd++
            if (stepEnd >= xmpPathStr.length || xmpPathStr[stepEnd] != '[') {
                throw g.b("Missing '[' after '*'")
            }
        }

        var nameEnd: Int
        val step: i.a_2
        if (xmpPathStr[stepEnd] != '[') {
            // This is a named property.
            nameEnd = stepEnd
            while ((nameEnd < xmpPathStr.length) && (("/[*".indexOf(xmpPathStr[nameEnd])) < 0)) {
                nameEnd++
            }

            if (nameEnd == stepEnd) {
                throw g.b("Empty XMPPath segment")
            }
            // nameStart and nameEnd bound the name that will be passed to checkQualifiedName
            // further down.
            step = i.a_2(xmpPathStr.substring(stepEnd, nameEnd), 1)
            nameStart = stepEnd
            stepEnd = nameEnd
        } else {
            // This is a form of array selection
            var selectorEnd = stepEnd + 1
            if ('0' <= xmpPathStr[selectorEnd] && xmpPathStr[selectorEnd] <= '9') {
                while (selectorEnd < xmpPathStr.length && '0' <= xmpPathStr[selectorEnd] && xmpPathStr[selectorEnd] <= '9') {
                    selectorEnd++
                }
                // Numeric and last() steps carry prevNameEnd forward, so nameEnd still marks the
                // end of the last property name.
                step = i.a_2(null, 3)
                nameEnd = prevNameEnd
            } else {
                // A non-numeric array index, is it the "last()" function or a [qual="value"] selector.
                nameEnd = selectorEnd

                // Look for the closing ']' or the '=' of a selector.
                while ((nameEnd < xmpPathStr.length) && (xmpPathStr[nameEnd] != ']') && (xmpPathStr[nameEnd] != '=')) {
                    nameEnd++
                }
                if (nameEnd >= xmpPathStr.length) {
                    throw g.b("Missing ']' or '=' for array index")
                } else if (xmpPathStr[nameEnd] != ']') {
                    // The character after '=' must open the value with a single or double quote,
                    // as in [?xml:lang="en"].
                    val quote = xmpPathStr[nameEnd + 1]
                    if ((quote != '\'') && (quote != '"')) {
                        throw g.b("Invalid quote in array selector")
                    }
                    // Find the closing quote; a doubled quote does not end the value.
                    var quoteEnd = nameEnd + 2
                    // In [t='it''s'], the doubled quote is skipped by the extra increment, and the
                    // loop stops at the quote that closes 's'.
                    while (quoteEnd < xmpPathStr.length) {
                        if (xmpPathStr[quoteEnd] == quote) {
                            if (quoteEnd + 1 >= xmpPathStr.length || xmpPathStr[quoteEnd + 1] != quote) {
                                break
                            } else {
                                quoteEnd++
                            }
                        }
                        quoteEnd++
                    }
                    if (quoteEnd >= xmpPathStr.length) {
                        throw g.b("No terminating quote for array selector")
                    }
                    // nameStart is the first character after '[' and nameEnd sits at '=', so the
                    // field name checked later lies between them.
                    step = i.a_2(null, 6)
                    nameStart = selectorEnd
                    selectorEnd = quoteEnd + 1
                } else {
                    // The substring runs from '[' up to, but not including, ']'. Only the exact
                    // text "[last()" is accepted.
                    if ("[last()" == xmpPathStr.substring(stepEnd, nameEnd)) {
                        step = i.a_2(null, 4)
                        selectorEnd = nameEnd
                        nameEnd = prevNameEnd
                    } else {
                        throw g.b("Invalid non-numeric array index")
                    }
                }
            }

            // Every selector form must close with ']'. step.a keeps the full bracketed text, such
            // as "[2]".
            if ((selectorEnd >= xmpPathStr.length) || (xmpPathStr[selectorEnd] != ']')) {
                throw g.b("Missing ']' for array index")
            } else {
                selectorEnd++
            }
            step.a = xmpPathStr.substring(stepEnd, selectorEnd)
            stepEnd = selectorEnd
        }

        val kind = step.b
        if (kind == 1) {
            // '@' stands for a '?' qualifier and is only allowed for xml:lang.
            if (step.a[0] == '@') {
                step.a = "?" + step.a.substring(1)
                if ("?xml:lang" != step.a)
                    throw g.b("Only xml:lang allowed with '@'")
            }

            // nameStart moves past '?', so the qualified-name check sees "xml:lang" and not
            // "?xml:lang".
            if (step.a[0] == '?') {
                // The segment is a qualifier step.
                nameStart++
                step.b = 2
            }

            // Every named step after the root must be prefix:name with a registered prefix. A bare
            // "title" here throws the ill-formed error.
            checkQualifiedName(xmpPathStr.substring(nameStart, nameEnd))
        } else if (kind == 6) {
            // Index 1 is the first character after '['.
            if (step.a[1] == '@') {
                step.a = "[?" + step.a.substring(2)
                if (!step.a.startsWith("[?xml:lang=")) {
                    throw g.b("Only xml:lang allowed with '@'")
                }
            }

            // Only '[?' selectors become kind 5 and have their field name checked. A plain
            // "[ns:f='v']" stays kind 6 without that check.
            if (step.a[1] == '?') {
                // The segment is a qualified selector step. Make sure it is a correct form.
                nameStart++
                step.b = 5
                checkQualifiedName(xmpPathStr.substring(nameStart, nameEnd))
            }
        }

        expandedXPath.a(step)
        prevNameEnd = nameEnd
    }

    return expandedXPath
}

/**
 * Returns i(extension) only when j(extension) is true, and null otherwise.
 */
fun getExtensionOrNull(message: k_2, extension: m_2): Any? {
    return if (message.j(extension)) message.i(extension) else null
}

/**
 * Returns element index of a repeated extension, passed through extension.a, or null when index is
 * not below the current count. A missing field counts as zero elements. A non-repeated extension
 * throws IllegalArgumentException. A negative index passes the count check and then fails in the
 * list access.
 */
fun getRepeatedExtensionOrNull(message: k_2, extension: m_2, index: Int): Any? {
    message.m(extension)
    val extensions = message.c
    val descriptor = extension.d
    if (!descriptor.f) {
        throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
    }
    val fields = extensions.a
    val value = fields.get(descriptor)
    val result: Any?
    if (index < (if (value == null) 0 else (value as List<*>).size)) {
        message.m(extension)
        if (!descriptor.f) {
            throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
        }
        val repeated = fields.get(descriptor) ?: throw IndexOutOfBoundsException()
        result = extension.a((repeated as List<*>)[index])
    } else {
        result = null
    }
    return result
}

// Returns the first upper bound that is a class (kinds 2 and 5 excluded), else the first upper bound.
fun representativeUpperBound(typeParameter: S_2): x_2 {
    typeParameter.upperBounds.isEmpty()
    var found: x_2? = null
    for (upperBound in typeParameter.upperBounds) {
        val classDescriptor = upperBound.o0().b() as? e
        if (classDescriptor != null && classDescriptor.f0() != 2 && classDescriptor.f0() != 5) {
            found = upperBound
            break
        }
    }
    return found ?: u_2.m0(typeParameter.upperBounds)
}

/**
 * First filters on names in N3.g_2.d. A descriptor matches directly when j4.e.c of it is in
 * N3.g_2.c and y() is empty. Otherwise, once i_2.z passes, the answer is true if any descriptor in
 * f() matches recursively. The recursion stops at descriptors whose f() list is empty.
 */
fun isSpecialNameMember(callableMemberDescriptor: c): Boolean {
    if (!N3.g_2.d.contains(callableMemberDescriptor.name)) {
        return false
    }
    if (u_2.g0(N3.g_2.c as Iterable<*>, j4.e.c(callableMemberDescriptor)) && callableMemberDescriptor.y().isEmpty()) {
        return true
    }
    if (!i_2.z(callableMemberDescriptor)) {
        return false
    }
    val overriddenDescriptors = callableMemberDescriptor.f()
    if (overriddenDescriptors.isEmpty()) {
        return false
    }
    for (overridden in overriddenDescriptors) {
        if (isSpecialNameMember(overridden)) {
            return true
        }
    }
    return false
}

/**
 * True when some bound depends on typeParameter.g().o0(), with excluded parameters skipped. When a
 * constructor is given, that same bound's o0() must also equal it. With no bounds the result is
 * false.
 */
fun hasRecursiveUpperBound(typeParameter: S_2, constructor: M?, excluded: Set<S_2>?): Boolean {
    val upperBounds = typeParameter.upperBounds
    if (upperBounds.isEmpty()) {
        return false
    }
    for (upperBound in upperBounds) {
        if (dependsOnTypeConstructor(upperBound, typeParameter.g().o0(), excluded)
            && (constructor == null || upperBound.o0() == constructor)
        ) {
            return true
        }
    }
    return false
}

/**
 * An input type of 0 is InputType.TYPE_NULL, which is the only value reported as false.
 */
fun hasInputType(text: EditText): Boolean {
    return text.inputType != 0
}

fun replaceAnnotations(type: x_2, annotations: F3.h_2): x_2 {
    // When both annotation sets are empty, the same instance is returned and no new type is built.
    if (type.annotations.isEmpty() && annotations.isEmpty()) {
        return type
    }
    return type.v0().y0(t4.c.q(type.g0(), annotations))
}

/**
 * Replaces every argument with a G_2 built from its parameter, but only when the constructor has
 * parameters and b() is non-null. For an r_2, both bounds are handled separately and then
 * recombined with t4.e.j. Any result other than an r_2 or a B_2 throws G4.w_2.
 */
fun replaceArgumentsWithStarProjections(type: x_2): c0_2 {
    val unwrapped = type.v0()
    val result: c0_2
    if (unwrapped is r_2) {
        var lowerBound = unwrapped.d_2
        if (!lowerBound.o0().parameters.isEmpty() && lowerBound.o0().b() != null) {
            val parameters = lowerBound.o0().parameters
            val arguments = ArrayList<G_2>(w_2.Q(parameters))
            for (parameter in parameters) {
                arguments.add(G_2(parameter))
            }
            lowerBound = t4.c.p(lowerBound, arguments, null, 2)
        }
        var upperBound = unwrapped.f
        if (!upperBound.o0().parameters.isEmpty() && upperBound.o0().b() != null) {
            val parameters = upperBound.o0().parameters
            val arguments = ArrayList<G_2>(w_2.Q(parameters))
            for (parameter in parameters) {
                arguments.add(G_2(parameter))
            }
            upperBound = t4.c.p(upperBound, arguments, null, 2)
        }
        result = t4.e.j(lowerBound, upperBound)
    } else {
        if (unwrapped !is B_2) {
            throw G4.w_2(0)
        }
        var simpleType: B_2 = unwrapped
        if (!simpleType.o0().parameters.isEmpty() && simpleType.o0().b() != null) {
            val parameters = simpleType.o0().parameters
            val arguments = ArrayList<G_2>(w_2.Q(parameters))
            for (parameter in parameters) {
                arguments.add(G_2(parameter))
            }
            simpleType = t4.c.p(unwrapped, arguments, null, 2)
        }
        result = simpleType
    }
    // The rebuilt result goes through t4.c.g together with the unwrapped original.
    return t4.c.g(result, unwrapped)
}

fun stepBy(progression: u3.f_2, step: Int): u3.d {
    val isPositive = step > 0
    if (!isPositive) {
        throw IllegalArgumentException("Step must be positive, was: $step.")
    }
    // The requested step must be positive. It is negated when progression.f <= 0, so f = -1 with
    // step 3 gives -3, while c and d are carried over unchanged.
    val newStep = if (progression.f <= 0) -step else step
    return u3.d(progression.c, progression.d, newStep)
}

// Strips the given prefix from a qualified name; returns the name unchanged if it does not start with it.
fun tail(fqName: c4.c, prefix: c4.c): c4.c {
    // Returns fqName unchanged unless it continues the prefix with a dot. For "a.bc" with prefix
    // "a.b", the character after the prefix is 'c', so nothing is stripped.
    if (fqName != prefix && !prefix.d()) {
        val name = fqName.b()
        val prefixName = prefix.b()
        if (!n_2.k0(name, prefixName) || name[prefixName.length] != '.') {
            return fqName
        }
    }
    // When prefix.d() is true, nothing is stripped.
    if (prefix.d()) {
        return fqName
    }
    if (fqName == prefix) {
        // A name equal to the prefix yields c4.c.c.
        return c4.c.c
    }
    // Skips the prefix and its dot: "a.b.c" minus "a.b" gives "c".
    return c4.c(fqName.b().substring(prefix.b().length + 1))
}

fun intRangeUntil(start: Int, end: Int): u3.f_2 {
    // end is exclusive, so (0, 5) gives 0..4. At Int.MIN_VALUE, end - 1 would overflow to
    // Int.MAX_VALUE, so u3.f_2.g is returned instead.
    if (end <= Int.MIN_VALUE) {
        return u3.f_2.g
    }
    return u3.f_2(start, end - 1, 1)
}

fun asTypeProjection(type: x_2): t4.S_2 {
    return t4.S_2(1, type)
}

fun coerceAtLeast(value: Float, minimumValue: Float): Float {
    return if (value < minimumValue) minimumValue else value
}

fun coerceAtLeast(value: Long, minimumValue: Long): Long {
    return if (value < minimumValue) minimumValue else value
}

fun coerceAtMost(value: Float, maximumValue: Float): Float {
    return if (value > maximumValue) maximumValue else value
}

/**
 * A range with min equal to max returns that single value. A NaN value fails both comparisons and
 * is returned as NaN.
 */
fun coerceIn(value: Double, minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (value < minimumValue) {
        return minimumValue
    }
    if (value > maximumValue) {
        return maximumValue
    }
    return value
}

fun coerceIn(value: Float, minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (value < minimumValue) {
        return minimumValue
    }
    if (value > maximumValue) {
        return maximumValue
    }
    return value
}

/**
 * For example, coerceIn(15, 0, 10) gives 10 and coerceIn(-3, 0, 10) gives 0.
 */
fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (value < minimumValue) {
        return minimumValue
    }
    if (value > maximumValue) {
        return maximumValue
    }
    return value
}

fun coerceIn(value: Long, minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (value < minimumValue) {
        return minimumValue
    }
    if (value > maximumValue) {
        return maximumValue
    }
    return value
}

/**
 * Throws when a() reports the range empty. The value becomes the start when b(value, start) holds
 * and b(start, value) does not. The end is tested only if the start did not apply.
 */
fun coerceIn(value: Comparable<*>, range: u3.b<*>): Comparable<*> {
    val floatRange = range as u3.a_2
    if (floatRange.a()) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    }
    var result = value
    val start = floatRange.c
    if (floatRange.b(result, start) && !floatRange.b(start, result)) {
        result = start
    } else {
        val end = floatRange.d
        if (floatRange.b(end, result) && !floatRange.b(result, end)) {
            result = end
        }
    }
    return result
}

// Flags: 1 appends the return type, 2 prepends the name.
fun computeJvmDescriptor(function: t_2, flags: Int): String {
    val withReturnType = (flags and 1) != 0
    val withName = (flags and 2) != 0
    val builder = StringBuilder()
    if (withName) {
        // E3.i_2 is written with the JVM constructor name <init>.
        val name = if (function is E3.i_2) {
            "<init>"
        } else {
            (function as o_2).name.b()
        }
        builder.append(name)
    }
    builder.append("(")
    val receiverParameter = function.H()
    val mode = C4.d.c
    // The receiver, if any, is written as the first parameter, ahead of the y() parameters.
    if (receiverParameter != null) {
        builder.append(Q4.k_2.N(receiverParameter.type, q_2.k, mode) as V3.k_2)
    }
    for (parameter in function.y()) {
        builder.append(Q4.k_2.N(parameter.type, q_2.k, mode) as V3.k_2)
    }
    builder.append(")")
    if (withReturnType) {
        // E3.i_2 always gets a V return type.
        if (function is E3.i_2) {
            builder.append("V")
        } else if (i_2.D(function.returnType!!, B3.n_2.d)
            && !a0_2.e(function.returnType!!) && function !is H3.M
        ) {
            // A non-null Unit return type is written as V, except for H3.M descriptors.
            builder.append("V")
        } else {
            // Any other return type is mapped the same way as the parameters. returnType!! throws
            // if the return type is null.
            builder.append(Q4.k_2.N(function.returnType!!, q_2.k, mode) as V3.k_2)
        }
    }
    return builder.toString()
}

/**
 * Returns null for the f4.d.o case, for a container that is not an e or whose name has d set, and
 * for an original that is not an O_2. Otherwise it passes flags 3, so the descriptor includes both
 * the name and the return type.
 */
fun computeJvmSignature(callable: E3.b): String? {
    if (f4.d.o(callable)) {
        return null
    }
    val classDescriptor = callable.e_3() as? e ?: return null
    if (classDescriptor.name.d) {
        return null
    }
    val original = callable.a() as? O_2 ?: return null
    return f0.b.u(classDescriptor, computeJvmDescriptor(original, 3))
}

// True if the type or any of its arguments (star projections and excluded parameters skipped) has the given constructor.
fun dependsOnTypeConstructor(type: x_2, constructor: M?, excluded: Set<S_2>?): Boolean {
    if (type.o0() == constructor) {
        return true
    }
    val classifier = type.o0().b() as? E3.h_2
    val parameters = classifier?.h()
    // Pairs each argument with its index so the matching parameter can be fetched and tested
    // against excluded. Recursion goes as deep as the nesting of type arguments.
    return u_2.W0(type.c0()).any { indexedValue ->
        val argument = indexedValue.b
        val parameter = if (parameters != null) u_2.p0(indexedValue.a, parameters) else null
        if (parameter != null && excluded != null && excluded.contains(parameter) || argument.c()) {
            false
        } else {
            dependsOnTypeConstructor(argument.b(), constructor, excluded)
        }
    }
}

fun convertDurationUnit(value: Long, sourceUnit: F4.c, targetUnit: F4.c): Long {
    // The value is converted through targetUnit's c, with sourceUnit's c given as the unit to
    // convert from.
    return targetUnit.c.convert(value, sourceUnit.c)
}

fun createFunctionInvokeDescriptor(functionClass: C3.c, isSuspend: Boolean): C3.g_2 {
    val descriptor = C3.g_2(functionClass, null, 1, isSuspend)
    val thisReceiver = functionClass.u0()
    val emptyList = C_2.c
    val typeParameters = functionClass.n
    // Leading type parameters with variance kind 2 become value parameters.
    val parameterTypes = ArrayList<S_2>()
    // The scan stops at the first parameter whose s() is not 2. Only the leading run becomes value
    // parameters, in order.
    for (typeParameter in typeParameters) {
        if (typeParameter.s() != 2) {
            break
        }
        parameterTypes.add(typeParameter)
    }
    val indexedParameters = u_2.W0(parameterTypes)
    val valueParameters = ArrayList<V_2>(w_2.Q(indexedParameters))
    for (indexedValue in indexedParameters) {
        val index = indexedValue.a
        val typeParameter = indexedValue.b
        val typeName = typeParameter.name.b()
        val parameterName = if (typeName == "T") {
            "instance"
        } else if (typeName == "E") {
            "receiver"
        } else {
            // Locale.ROOT keeps the lowercasing independent of the device locale, so "P1" always
            // becomes "p1".
            typeName.lowercase(Locale.ROOT)
        }
        valueParameters.add(
            V_2(
                descriptor, null, index, F3.g_2.a, c4.f_2.e(parameterName), typeParameter.g(),
                false, false, false, null, E3.O_2.a
            )
        )
    }
    descriptor.P0(
        null, thisReceiver, emptyList, emptyList, valueParameters,
        u_2.u0(typeParameters).g(), 4, E3.o_2.e
    )
    descriptor.A_3 = true
    return descriptor
}

/**
 * Drops m4.m_2.b entries and flattens any m4.a_2 into its contents. For example, [X, chained(Y,
 * Z), m_2.b] becomes one m4.a_2 over [X, Y, Z]. Zero scopes give m4.m_2.b, and a single scope is
 * returned without a wrapper.
 */
fun createChainedScope(debugName: String, scopes: List<m4.n_2>): m4.n_2 {
    val flattened = C4.g_2<m4.n_2>()
    for (scope in scopes) {
        if (scope !== m4.m_2.b) {
            // Nested chained scopes are flattened into this one.
            if (scope is m4.a_2) {
                b3.A_2.U(flattened, scope.c)
                continue
            }
            flattened.add(scope)
        }
    }
    return when (flattened.c) {
        0 -> m4.m_2.b
        1 -> flattened[0]
        else -> m4.a_2(debugName, flattened.toTypedArray())
    }
}

/**
 * A null parameter counts as kind 0. When the parameter's s() equals the requested kind, kind 1 is
 * used instead, so asking for 2 on a parameter with s() == 2 yields 1.
 */
fun createProjection(type: x_2, projectionKind: Int, typeParameter: S_2?): t4.S_2 {
    val parameterKind = typeParameter?.s() ?: 0
    return t4.S_2(if (parameterKind == projectionKind) 1 else projectionKind, type)
}

// Adds the type parameters the type refers to; parameters with the base type's constructor are expanded to their upper bounds.
fun extractTypeParametersFromUpperBounds(type: x_2, baseType: B_2, result: LinkedHashSet<S_2>, excluded: Set<S_2>?) {
    val classifier = type.o0().b()
    if (classifier is S_2) {
        // A classifier with the base type's constructor is not added itself. Its bounds are
        // searched instead.
        if (type.o0() != baseType.o0()) {
            result.add(classifier)
        } else {
            for (upperBound in classifier.upperBounds) {
                extractTypeParametersFromUpperBounds(upperBound, baseType, result, excluded)
            }
        }
    } else {
        val classifierWithParameters = type.o0().b() as? E3.h_2
        val parameters = classifierWithParameters?.h()
        var index = 0
        for (argument in type.c0()) {
            val parameter = if (parameters != null) u_2.p0(index, parameters) else null
            // An argument is skipped when its parameter is excluded, when c() is true, when its
            // classifier is already in result, or when it has the base constructor. The check
            // against result keeps the walk from descending into the same parameter twice.
            if ((parameter == null || excluded == null || !excluded.contains(parameter)) && !argument.c()
                && !u_2.g0(result, argument.b().o0().b()) && argument.b().o0() != baseType.o0()
            ) {
                extractTypeParametersFromUpperBounds(argument.b(), baseType, result, excluded)
            }
            // The index is advanced by hand so each argument stays aligned with its parameter.
            index++
        }
    }
}

fun findAnnotation(annotations: Array<Annotation>, fqName: c4.c): K3.e? {
    var found: Annotation? = null
    for (annotation in annotations) {
        // The first annotation whose resolved name equals fqName wins. If none matches, null is
        // returned.
        if (K3.d.a(Q4.k_2.u(Q4.k_2.q(annotation))).b() == fqName) {
            found = annotation
            break
        }
    }
    return if (found != null) K3.e(found) else null
}

/**
 * Wraps every annotation in K3.e, keeping the input order.
 */
fun getAnnotations(annotations: Array<Annotation>): ArrayList<K3.e> {
    val result = ArrayList<K3.e>(annotations.size)
    for (annotation in annotations) {
        result.add(K3.e(annotation))
    }
    return result
}

fun getBuiltIns(type: x_2): i_2 {
    return type.o0().d()
}

fun loadCoroutineSuspendedMarker() {
    val marker = f3.a_2.COROUTINE_SUSPENDED
}

// Returns two points 50 units from the center on either side, along a line with the given slope.
fun getPointsAlongSlope(slope: Float, center: PointF): Array<PointF> {
    // Float.compareTo orders -0.0f below 0.0f, so a slope of -0.0f skips this branch. The formula
    // below then gives dx = 50 and dy = -0.0, which are the same points.
    if (slope.compareTo(0.0f) == 0) {
        return arrayOf(PointF(center.x - 50.0f, center.y), PointF(center.x + 50.0f, center.y))
    }
    // Either infinite slope yields a vertical pair. A NaN slope reaches the formula and yields NaN
    // coordinates.
    if (slope.isInfinite()) {
        return arrayOf(PointF(center.x, center.y - 50.0f), PointF(center.x, center.y + 50.0f))
    }
    // Scales the unit vector (1, m)/sqrt(1 + m²) by 50. For slope 0.75, sqrt(1.5625) = 1.25, so dx
    // = 40 and dy = 30, which is a distance of 50.
    val denominator = (slope * slope + 1.0f).toDouble()
    val dx = (50.0f / Math.sqrt(denominator)).toFloat()
    val dy = (50.0f * slope / Math.sqrt(denominator)).toFloat()
    return arrayOf(PointF(center.x + dx, center.y + dy), PointF(center.x - dx, center.y - dy))
}
