/*
 * Gives the wearable parcel reader static entry points on ExceptionsKt. Each one forwards its
 * arguments unchanged to a top-level function in the kotlin package: the one with the same name,
 * or checkSize for zzb. Nothing here reads the parcel itself, so the parcel position, the header
 * handling and the errors are all the delegates' doing.
 */
package com.music.bitchord.compat

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

/**
 * The members that `com.google.android.gms.wearable.zzc` calls on `kotlin.ExceptionsKt`: the
 * safe-parcel reader functions that R8 merged there, which the app's `kotlin/Exceptions.kt` holds
 * (its own JvmName keeps the stdlib's ExceptionsKt visible).
 */
object ExceptionsKt {
  /**
   * Returns the Int that the delegate computes from the object header.
   */
  @JvmStatic fun validateObjectHeader(parcel: Parcel): Int = kotlin.validateObjectHeader(parcel)

  /**
   * end is an Int of the form validateObjectHeader returns.
   */
  @JvmStatic fun ensureAtEnd(parcel: Parcel, end: Int) = kotlin.ensureAtEnd(parcel, end)

  @JvmStatic fun skipUnknownField(parcel: Parcel, header: Int) = kotlin.skipUnknownField(parcel, header)

  @JvmStatic fun readSize(parcel: Parcel, header: Int): Int = kotlin.readSize(parcel, header)

  /** Checks that a field of [size] bytes has the [expected] size. */
  @JvmStatic fun zzb(parcel: Parcel, size: Int, expected: Int) = kotlin.checkSize(parcel, size, expected)

  @JvmStatic fun readInt(parcel: Parcel, header: Int): Int = kotlin.readInt(parcel, header)

  @JvmStatic fun readLong(parcel: Parcel, header: Int): Long = kotlin.readLong(parcel, header)

  @JvmStatic fun readByte(parcel: Parcel, header: Int): Byte = kotlin.readByte(parcel, header)

  @JvmStatic fun readBoolean(parcel: Parcel, header: Int): Boolean = kotlin.readBoolean(parcel, header)

  /**
   * Nullable results here and below follow the delegates' signatures.
   */
  @JvmStatic fun readIBinder(parcel: Parcel, header: Int): IBinder? = kotlin.readIBinder(parcel, header)

  @JvmStatic fun createString(parcel: Parcel, header: Int): String? = kotlin.createString(parcel, header)

  @JvmStatic fun createBundle(parcel: Parcel, header: Int): Bundle? = kotlin.createBundle(parcel, header)

  @JvmStatic fun createByteArray(parcel: Parcel, header: Int): ByteArray? = kotlin.createByteArray(parcel, header)

  @JvmStatic fun createStringList(parcel: Parcel, header: Int): ArrayList<String>? = kotlin.createStringList(parcel, header)

  /**
   * creator builds the parcelable from the parcel; T must be Parcelable.
   */
  @JvmStatic
  fun <T : Parcelable> createParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? =
    kotlin.createParcelable(parcel, header, creator)

  /**
   * T is unbounded here, unlike in createParcelable; only the creator's element type ties the list
   * together.
   */
  @JvmStatic
  fun <T> createTypedList(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? =
    kotlin.createTypedList(parcel, header, creator)
}
