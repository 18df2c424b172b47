/*
 * Small inline helpers for Compose groups, ktor requests, Bouncy Castle ASN.1 access, string
 * building, SharedPreferences writes and null-parameter checks. The group helpers close a group
 * with endNode or endReplaceGroup depending on isNode, so the caller must have the matching group
 * open. Two request helpers set the method on the receiver but build the statement from a separate
 * builder argument, so the method reaches the request only when both are the same object.
 * checkParameterNotNull is the only function that is not inline, and it builds its error by
 * walking the current stack.
 */
@file:JvmName("MainActivityHelpers")
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class, io.ktor.utils.io.InternalAPI::class)

package com.music.bitchord

import android.content.SharedPreferences

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.TypeInfo

import java.io.IOException

import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.TypeReference

import kotlinx.coroutines.flow.MutableStateFlow

import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.ASN1Set
import org.bouncycastle.asn1.ASN1TaggedObject
import org.bouncycastle.asn1.DERTaggedObject
import org.bouncycastle.util.Arrays

import org.jetbrains.compose.resources.LanguageQualifier

/**
 * Example: (2*3+1)*4+5 = 33, and Int arithmetic wraps silently on overflow.
 */
inline fun mulAddInts(
  a: Int,
  b: Int,
  c: Int,
  d: Int,
  e: Int,
): Int = (a * b + c) * d + e

/**
 * Arrays.clone copies the octets, so changing the result does not touch the sequence element.
 */
inline fun ASN1Sequence.getObjectOctetsCopy(index: Int): ByteArray? = Arrays.clone(ASN1OctetString.getInstance(getObjectAt(index)).octets)

/**
 * Unlike mulAddInts there is only one multiply, so 2*3+4+5 = 15.
 */
inline fun mulAddLongs(
  a: Long,
  b: Long,
  c: Long,
  d: Long,
): Long = a * b + c + d

// Opens and closes a replace group before creating the exception an exhaustive when throws.
inline fun startGroupAndCreateException(key: Int, composer: Composer, isNode: Boolean): NoWhenBranchMatchedException {
    composer.startReplaceGroup(key)
    if (isNode) composer.endNode() else composer.endReplaceGroup()
    // The exception is returned rather than thrown, so the caller writes throw at its own site.
    return NoWhenBranchMatchedException()
}

/**
 * Nothing is sent here, because the returned statement runs only when it is executed.
 */
inline fun HttpRequestBuilder.createStatement(method: HttpMethod, statementBuilder: HttpRequestBuilder, httpClient: HttpClient): HttpStatement {
    this.method = method
    return HttpStatement(statementBuilder, httpClient)
}

/**
 * Suspends until execute returns the response.
 */
suspend inline fun executeStatement(httpClient: HttpClient, builder: HttpRequestBuilder): HttpResponse = HttpStatement(builder, httpClient).execute()

suspend inline fun HttpRequestBuilder.setMethodAndExecute(method: HttpMethod, statementBuilder: HttpRequestBuilder, httpClient: HttpClient): HttpResponse {
    this.method = method
    return HttpStatement(statementBuilder, httpClient).execute()
}

/**
 * The string is read while the group is open, so the resource lookup is recorded inside that group
 * before it ends.
 */
@Composable
inline fun startGroupAndGetString(composer: Composer, key: Int, id: Int, isNode: Boolean): String {
    composer.startReplaceGroup(key)
    val string = stringResource(id)
    if (isNode) composer.endNode() else composer.endReplaceGroup()
    return string
}

/**
 * The spacer is emitted in place, but the string is only returned for the caller to show.
 */
@Composable
inline fun Modifier.Companion.spacerAndGetString(height: Dp, id: Int): String {
    Spacer(this.height(height))
    return stringResource(id)
}

/**
 * A null message is appended as the text null, and the result is the builder's whole text,
 * including anything appended earlier.
 */
inline fun IOException.appendExceptionMessage(destination: StringBuilder): String {
    destination.append(this.message)
    return destination.toString()
}

/**
 * Uses toString, which puts the class name before the message, unlike appendExceptionMessage.
 */
inline fun Exception.appendExceptionString(destination: StringBuilder): String {
    destination.append(this.toString())
    return destination.toString()
}

/**
 * Example: "type: " with a String receiver gives "type: java.lang.String".
 */
inline fun Any.concatClassName(str: String): String = str.plus(this.javaClass.name)

/**
 * The null check applies to value, but the trimmed result comes from str, and value itself is not
 * returned.
 */
inline fun checkAndTrim(value: String?, name: String, str: String): String {
    Intrinsics.checkNotNullParameter(value, name)
    return str.trim()
}

/**
 * The list is rendered by its toString, so "items" with suffix "!" and [1, 2] gives "items[1,
 * 2]!".
 */
inline fun String.joinWithList(suffix: String, list: List<*>): String {
    return StringBuilder().append(this).append(list).append(suffix).toString()
}

inline fun ASN1Sequence.appendSequenceSize(destination: StringBuilder): String {
    destination.append(size())
    return destination.toString()
}

inline fun ASN1TaggedObject.appendTagNumber(destination: StringBuilder): String {
    destination.append(getTagNo())
    return destination.toString()
}

/**
 * Returns a read-only map with exactly one entry.
 */
inline fun singletonMap(key: String, value: String): Map<String, String> = mapOf(Pair(key, value))

inline fun singletonQualifierSet(tag: String): Set<LanguageQualifier> = setOf(LanguageQualifier(tag))

/**
 * apply writes to disk in the background and reports no failure, while readers in the same process
 * see the new value at once.
 */
inline fun SharedPreferences.putStringPref(key: String, value: String) {
    edit().putString(key, value).apply()
}

inline fun SharedPreferences.putBooleanPref(key: String, value: Boolean) {
    edit().putBoolean(key, value).apply()
}

inline fun SharedPreferences.updateStateFromPref(
  key: String,
  defaultValue: Boolean,
  stateFlow: MutableStateFlow<Boolean?>,
) {
    // Falls back to defaultValue when the key is absent, so a null initial state becomes a Boolean
    // after the first call.
    val boolean = getBoolean(key, defaultValue)
    stateFlow.value = boolean
}

/**
 * The caller must have opened the group beforehand, and the spacer becomes its last child.
 */
@Composable
inline fun Modifier.Companion.spacerAndEndGroup(height: Dp, composer: Composer, isNode: Boolean) {
    Spacer(this.height(height))
    if (isNode) composer.endNode() else composer.endReplaceGroup()
}

/**
 * Example: "a" and "b" join to "ab", which is then checked under name.
 */
inline fun checkNotNullConcat(
  param: String,
  suffix: String,
  name: String,
): Unit = Intrinsics.checkNotNullParameter(StringBuilder(param).append(suffix).toString(), name)

/**
 * Only four strings are joined, and the fifth parameter, name, is the label for the check.
 */
inline fun checkNotNullConcatFive(
  param: String,
  second: String,
  third: String,
  fourth: String,
  name: String,
): Unit = Intrinsics.checkNotNullParameter(StringBuilder(param).append(second).append(third).append(fourth).toString(), name)

/**
 * The Double appends in decimal form, so "x=", 1.5 and ";" give "x=1.5;".
 */
inline fun StringBuilder.appendDoubleSegments(
  a: String,
  b: Double,
  c: String,
): Unit {
    append(a)
    append(b)
    append(c)
}

/**
 * Booleans append as true or false, so true, "/", false and "." give "true/false.".
 */
inline fun StringBuilder.appendBooleanSegments(
  a: Boolean,
  b: String,
  c: Boolean,
  d: String,
): Unit {
    append(a)
    append(b)
    append(c)
    append(d)
}

/**
 * Keeps the body's full type, including its generic arguments, alongside its class.
 */
inline fun HttpRequestBuilder.setBodyTypeInfo(kClass: ClassReference, kType: TypeReference): Unit {
    this.bodyType = TypeInfo(kClass, kType)
}

/**
 * Wraps the set under the given context tag; explicit tagging keeps the set's own tag inside,
 * while implicit tagging replaces it.
 */
inline fun ASN1EncodableVector.addTaggedObject(
  isExplicit: Boolean,
  tag: Int,
  obj: ASN1Set,
): Unit = add(DERTaggedObject(isExplicit, tag, obj))

/**
 * Unlike getObjectOctetsCopy, this makes no copy and hands back the array that octets returns.
 */
inline fun ASN1Sequence.getObjectOctets(index: Int): ByteArray? = ASN1OctetString.getInstance(getObjectAt(index)).octets

// When flag is 0, throws the null-parameter exception naming the first caller outside Intrinsics.
fun checkParameterNotNull(flag: Int, paramName: String) {
    // Any nonzero flag returns without doing anything.
    if (flag == 0) {
        val stackTrace = Thread.currentThread().stackTrace
        val name = Intrinsics::class.java.name
        var index = 0
        // The first loop skips frames before Intrinsics and the second skips Intrinsics itself,
        // leaving the caller frame. With no Intrinsics frame on the stack, the caller is the frame
        // after this function's own.
        while (index < stackTrace.size && stackTrace[index].className != name) index++
        if (index == stackTrace.size) index = stackTrace.indexOfFirst { it.methodName == "checkParameterNotNull" } + 1
        while (stackTrace[index].className == name) index++
        val element = stackTrace[index]
        // Example: a frame for com.x.Foo.bar and parameter id gives "...method com.x.Foo.bar,
        // parameter id".
        val message = StringBuilder("Parameter specified as non-null is null: method ")
            .append(element.className).append(".").append(element.methodName)
            .append(", parameter ").append(paramName).toString()
        val exception = NullPointerException(message)
        // Drop the frames up to the last one of Intrinsics.
        val dropped = Intrinsics::class.java.name
        val trace = exception.stackTrace
        // If no Intrinsics frame is in the exception's trace, last is -1 and the whole trace is
        // kept.
        val last = trace.indexOfLast { it.className == dropped }
        exception.stackTrace = trace.copyOfRange(last + 1, trace.size)
        throw exception
    }
}
