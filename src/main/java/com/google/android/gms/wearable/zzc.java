package com.google.android.gms.wearable;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzcb;
import com.google.android.gms.wearable.internal.zzea;
import com.google.android.gms.wearable.internal.zzib;
import com.google.android.gms.wearable.internal.zzid;
import com.google.android.gms.wearable.internal.zzif;
import com.google.android.gms.wearable.internal.zzih;
import com.google.android.gms.wearable.internal.zzij;
import com.google.android.gms.wearable.internal.zzil;
import com.google.android.gms.wearable.internal.zzin;
import com.google.android.gms.wearable.internal.zzip;
import com.google.android.gms.wearable.internal.zzir;
import com.google.android.gms.wearable.internal.zzit;
import com.google.android.gms.wearable.internal.zziv;
import com.google.android.gms.wearable.internal.zziz;
import com.google.android.gms.wearable.internal.zzj;
import com.google.android.gms.wearable.internal.zzkg;
import com.google.android.gms.wearable.internal.zzkq;
import com.google.android.gms.wearable.internal.zzl;
import com.google.android.gms.wearable.internal.zzp;

import java.util.ArrayList;

import com.music.bitchord.compat.ExceptionsKt;

public final class zzc implements Parcelable.Creator {
    // Selects which parcelable type this creator reads and allocates.
    public final int classId;

    public zzc(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.classId) {
            case 0: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                AppTheme$Icon icon = null;
                AppTheme$Description description = null;
                AppTheme$CallToAction callToAction = null;
                AppTheme$Headline headline = null;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                int fourthInt = 0;
                int fifthInt = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            firstInt = ExceptionsKt.readInt(parcel, readInt);
                            break;
                        case 2:
                            secondInt = ExceptionsKt.readInt(parcel, readInt);
                            break;
                        case 3:
                            thirdInt = ExceptionsKt.readInt(parcel, readInt);
                            break;
                        case 4:
                            fourthInt = ExceptionsKt.readInt(parcel, readInt);
                            break;
                        case 5:
                            fifthInt = ExceptionsKt.readInt(parcel, readInt);
                            break;
                        case 6:
                            icon = (AppTheme$Icon) ExceptionsKt.createParcelable(parcel, readInt, AppTheme$Icon.CREATOR);
                            break;
                        case 7:
                            headline = (AppTheme$Headline) ExceptionsKt.createParcelable(parcel, readInt, AppTheme$Headline.CREATOR);
                            break;
                        case 8:
                            description = (AppTheme$Description) ExceptionsKt.createParcelable(parcel, readInt, AppTheme$Description.CREATOR);
                            break;
                        case 9:
                            callToAction = (AppTheme$CallToAction) ExceptionsKt.createParcelable(parcel, readInt, AppTheme$CallToAction.CREATOR);
                            break;
                        default:
                            ExceptionsKt.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                AppTheme appTheme = new AppTheme();
                appTheme.zzf = new AppTheme$Icon();
                appTheme.zzg = new AppTheme$Headline();
                appTheme.zzh = new AppTheme$Description();
                appTheme.zzi = new AppTheme$CallToAction();
                appTheme.zza = firstInt;
                appTheme.zzb = secondInt;
                appTheme.zzc = thirdInt;
                appTheme.zzd = fourthInt;
                appTheme.zze = fifthInt;
                if (icon == null) {
                    icon = new AppTheme$Icon();
                }
                appTheme.zzf = icon;
                if (headline == null) {
                    headline = new AppTheme$Headline();
                }
                appTheme.zzg = headline;
                if (description == null) {
                    description = new AppTheme$Description();
                }
                appTheme.zzh = description;
                if (callToAction == null) {
                    callToAction = new AppTheme$CallToAction();
                }
                appTheme.zzi = callToAction;
                return appTheme;
            }
            case 1: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                int intValue = 0;
                String firstString = null;
                String secondString = null;
                boolean flag = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == '\u0002') {
                        firstString = ExceptionsKt.createString(parcel, readInt);
                    } else if (c == '\u0003') {
                        secondString = ExceptionsKt.createString(parcel, readInt);
                    } else if (c != '\u0004') {
                        if (c != '\u0005') {
                            ExceptionsKt.skipUnknownField(parcel, readInt);
                        } else {
                            flag = ExceptionsKt.readBoolean(parcel, readInt);
                        }
                    } else {
                        intValue = ExceptionsKt.readInt(parcel, readInt);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zzib(intValue, firstString, secondString, flag);
            }
            case 2: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                int intValue = 0;
                zzcb channelData = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == '\u0002') {
                        intValue = ExceptionsKt.readInt(parcel, readInt);
                    } else if (c != '\u0003') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        channelData = (zzcb) ExceptionsKt.createParcelable(parcel, readInt, zzcb.CREATOR);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zzid(intValue, channelData);
            }
            case 3: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                long longValue = 0;
                String firstString = null;
                String secondString = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == '\u0002') {
                        firstString = ExceptionsKt.createString(parcel, readInt);
                    } else if (c == '\u0003') {
                        secondString = ExceptionsKt.createString(parcel, readInt);
                    } else if (c != '\u0004') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        longValue = ExceptionsKt.readLong(parcel, readInt);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zzif(longValue, firstString, secondString);
            }
            case 4: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                byte[] bytes = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if ((char) readInt != '\u0001') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        bytes = ExceptionsKt.createByteArray(parcel, readInt);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zzih(bytes);
            }
            case 5: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                int intValue = 0;
                String stringValue = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == '\u0002') {
                        intValue = ExceptionsKt.readInt(parcel, readInt);
                    } else if (c != '\u0003') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        stringValue = ExceptionsKt.createString(parcel, readInt);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zzij(intValue, stringValue);
            }
            case 6: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                int intValue = 0;
                zzea nodeInfo = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == '\u0002') {
                        intValue = ExceptionsKt.readInt(parcel, readInt);
                    } else if (c != '\u0003') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        nodeInfo = (zzea) ExceptionsKt.createParcelable(parcel, readInt, zzea.CREATOR);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zzil(intValue, nodeInfo);
            }
            case 7: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                int intValue = 0;
                IBinder binder = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == '\u0001') {
                        intValue = ExceptionsKt.readInt(parcel, readInt);
                    } else if (c != '\u0002') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        binder = ExceptionsKt.readIBinder(parcel, readInt);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zzin(intValue, binder);
            }
            case 8: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                int intValue = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if ((char) readInt != '\u0002') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        intValue = ExceptionsKt.readInt(parcel, readInt);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zzip(intValue);
            }
            case 9: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                String stringValue = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if ((char) readInt != '\u0001') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        stringValue = ExceptionsKt.createString(parcel, readInt);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zzir(stringValue);
            }
            case 10: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                byte[] bytes = null;
                int firstInt = 0;
                int secondInt = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == '\u0001') {
                        firstInt = ExceptionsKt.readInt(parcel, readInt);
                    } else if (c == '\u0002') {
                        secondInt = ExceptionsKt.readInt(parcel, readInt);
                    } else if (c != '\u0003') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        bytes = ExceptionsKt.createByteArray(parcel, readInt);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zzit(firstInt, secondInt, bytes);
            }
            case 11: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                int firstInt = 0;
                int secondInt = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == '\u0002') {
                        firstInt = ExceptionsKt.readInt(parcel, readInt);
                    } else if (c != '\u0003') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        secondInt = ExceptionsKt.readInt(parcel, readInt);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zziv(firstInt, secondInt);
            }
            case 12: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                long longValue = 0;
                ArrayList list = null;
                int intValue = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == '\u0002') {
                        intValue = ExceptionsKt.readInt(parcel, readInt);
                    } else if (c == '\u0003') {
                        longValue = ExceptionsKt.readLong(parcel, readInt);
                    } else if (c != '\u0004') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        list = ExceptionsKt.createTypedList(parcel, readInt, zzif.CREATOR);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zziz(intValue, longValue, list);
            }
            case 13: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                byte firstByte = 0;
                byte secondByte = 0;
                String stringValue = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == '\u0002') {
                        firstByte = ExceptionsKt.readByte(parcel, readInt);
                    } else if (c == '\u0003') {
                        secondByte = ExceptionsKt.readByte(parcel, readInt);
                    } else if (c != '\u0004') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        stringValue = ExceptionsKt.createString(parcel, readInt);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zzj(firstByte, secondByte, stringValue);
            }
            case 14: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                String stringValue = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if ((char) readInt != '\u0001') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        stringValue = ExceptionsKt.createString(parcel, readInt);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zzkg(stringValue);
            }
            case 15: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                int intValue = 0;
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                String fourthString = null;
                String fifthString = null;
                String sixthString = null;
                String seventhString = null;
                byte firstByte = 0;
                byte secondByte = 0;
                byte thirdByte = 0;
                byte fourthByte = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            intValue = ExceptionsKt.readInt(parcel, readInt);
                            break;
                        case 3:
                            firstString = ExceptionsKt.createString(parcel, readInt);
                            break;
                        case 4:
                            secondString = ExceptionsKt.createString(parcel, readInt);
                            break;
                        case 5:
                            thirdString = ExceptionsKt.createString(parcel, readInt);
                            break;
                        case 6:
                            fourthString = ExceptionsKt.createString(parcel, readInt);
                            break;
                        case 7:
                            fifthString = ExceptionsKt.createString(parcel, readInt);
                            break;
                        case 8:
                            sixthString = ExceptionsKt.createString(parcel, readInt);
                            break;
                        case 9:
                            firstByte = ExceptionsKt.readByte(parcel, readInt);
                            break;
                        case 10:
                            secondByte = ExceptionsKt.readByte(parcel, readInt);
                            break;
                        case 11:
                            thirdByte = ExceptionsKt.readByte(parcel, readInt);
                            break;
                        case 12:
                            fourthByte = ExceptionsKt.readByte(parcel, readInt);
                            break;
                        case 13:
                            seventhString = ExceptionsKt.createString(parcel, readInt);
                            break;
                        default:
                            ExceptionsKt.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zzl(intValue, firstString, secondString, thirdString, fourthString, fifthString, sixthString, firstByte, secondByte, thirdByte, fourthByte, seventhString);
            }
            case 16: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                String firstString = null;
                String secondString = null;
                zzkq capabilityInfo = null;
                String thirdString = null;
                String fourthString = null;
                Float f = null;
                com.google.android.gms.wearable.internal.zzr filterSpec = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            firstString = ExceptionsKt.createString(parcel, readInt);
                            break;
                        case 2:
                            secondString = ExceptionsKt.createString(parcel, readInt);
                            break;
                        case 3:
                            capabilityInfo = (zzkq) ExceptionsKt.createParcelable(parcel, readInt, zzkq.CREATOR);
                            break;
                        case 4:
                            thirdString = ExceptionsKt.createString(parcel, readInt);
                            break;
                        case 5:
                            fourthString = ExceptionsKt.createString(parcel, readInt);
                            break;
                        case 6:
                            // Optional float: a zero-size field stands for null.
                            int readSize = ExceptionsKt.readSize(parcel, readInt);
                            if (readSize == 0) {
                                f = null;
                                break;
                            } else {
                                ExceptionsKt.zzb(parcel, readSize, 4);
                                f = Float.valueOf(parcel.readFloat());
                                break;
                            }
                        case 7:
                            filterSpec = (com.google.android.gms.wearable.internal.zzr) ExceptionsKt.createParcelable(parcel, readInt, com.google.android.gms.wearable.internal.zzr.CREATOR);
                            break;
                        default:
                            ExceptionsKt.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new com.google.android.gms.wearable.internal.zzn(firstString, secondString, capabilityInfo, thirdString, fourthString, f, filterSpec);
            }
            case 17: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                int intValue = 0;
                ArrayList list = null;
                zzkq capabilityInfo = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == '\u0001') {
                        intValue = ExceptionsKt.readInt(parcel, readInt);
                    } else if (c == '\u0002') {
                        list = ExceptionsKt.createTypedList(parcel, readInt, com.google.android.gms.wearable.internal.zzn.CREATOR);
                    } else if (c != '\u0003') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        capabilityInfo = (zzkq) ExceptionsKt.createParcelable(parcel, readInt, zzkq.CREATOR);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zzp(intValue, list, capabilityInfo);
            }
            case 18: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                ArrayList list = null;
                boolean flag = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == '\u0001') {
                        flag = ExceptionsKt.readBoolean(parcel, readInt);
                    } else if (c != '\u0002') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        list = ExceptionsKt.createStringList(parcel, readInt);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new com.google.android.gms.wearable.internal.zzr(list, flag);
            }
            case 19: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                boolean flag = false;
                int intValue = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == '\u0001') {
                        intValue = ExceptionsKt.readInt(parcel, readInt);
                    } else if (c != '\u0002') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        flag = ExceptionsKt.readBoolean(parcel, readInt);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new com.google.android.gms.wearable.internal.zzu(intValue, flag);
            }
            case 20: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                byte[] bytes = null;
                String stringValue = null;
                ParcelFileDescriptor parcelFileDescriptor = null;
                Uri uri = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == '\u0002') {
                        bytes = ExceptionsKt.createByteArray(parcel, readInt);
                    } else if (c == '\u0003') {
                        stringValue = ExceptionsKt.createString(parcel, readInt);
                    } else if (c == '\u0004') {
                        parcelFileDescriptor = (ParcelFileDescriptor) ExceptionsKt.createParcelable(parcel, readInt, ParcelFileDescriptor.CREATOR);
                    } else if (c != '\u0005') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        uri = (Uri) ExceptionsKt.createParcelable(parcel, readInt, Uri.CREATOR);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new Asset(bytes, stringValue, parcelFileDescriptor, uri);
            }
            case 21: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == '\u0001') {
                        firstInt = ExceptionsKt.readInt(parcel, readInt);
                    } else if (c == '\u0002') {
                        secondInt = ExceptionsKt.readInt(parcel, readInt);
                    } else if (c != '\u0003') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        thirdInt = ExceptionsKt.readInt(parcel, readInt);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new AppTheme$CallToAction(firstInt, secondInt, thirdInt);
            }
            case 22: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                int firstInt = 0;
                int secondInt = 0;
                String thirdString = null;
                boolean thirdFlag = false;
                String fourthString = null;
                String fifthString = null;
                int thirdInt = 0;
                ArrayList stringList = null;
                boolean fourthFlag = false;
                int fourthInt = 0;
                int fifthInt = 0;
                boolean seventhFlag = false;
                String firstString = null;
                String secondString = null;
                zzi uriEntrySet = null;
                boolean sixthFlag = true;
                zzg uriEntryList = null;
                boolean fifthFlag = true;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            firstString = ExceptionsKt.createString(parcel, readInt);
                            break;
                        case 3:
                            secondString = ExceptionsKt.createString(parcel, readInt);
                            break;
                        case 4:
                            firstInt = ExceptionsKt.readInt(parcel, readInt);
                            break;
                        case 5:
                            secondInt = ExceptionsKt.readInt(parcel, readInt);
                            break;
                        case 6:
                            firstFlag = ExceptionsKt.readBoolean(parcel, readInt);
                            break;
                        case 7:
                            secondFlag = ExceptionsKt.readBoolean(parcel, readInt);
                            break;
                        case 8:
                            thirdString = ExceptionsKt.createString(parcel, readInt);
                            break;
                        case 9:
                            thirdFlag = ExceptionsKt.readBoolean(parcel, readInt);
                            break;
                        case 10:
                            fourthString = ExceptionsKt.createString(parcel, readInt);
                            break;
                        case 11:
                            fifthString = ExceptionsKt.createString(parcel, readInt);
                            break;
                        case 12:
                            thirdInt = ExceptionsKt.readInt(parcel, readInt);
                            break;
                        case 13:
                            stringList = ExceptionsKt.createStringList(parcel, readInt);
                            break;
                        case 14:
                            fourthFlag = ExceptionsKt.readBoolean(parcel, readInt);
                            break;
                        case 15:
                            fifthFlag = ExceptionsKt.readBoolean(parcel, readInt);
                            break;
                        case 16:
                            uriEntrySet = (zzi) ExceptionsKt.createParcelable(parcel, readInt, zzi.CREATOR);
                            break;
                        case 17:
                            sixthFlag = ExceptionsKt.readBoolean(parcel, readInt);
                            break;
                        case 18:
                            uriEntryList = (zzg) ExceptionsKt.createParcelable(parcel, readInt, zzg.CREATOR);
                            break;
                        case 19:
                            fourthInt = ExceptionsKt.readInt(parcel, readInt);
                            break;
                        case 20:
                            fifthInt = ExceptionsKt.readInt(parcel, readInt);
                            break;
                        case 21:
                            seventhFlag = ExceptionsKt.readBoolean(parcel, readInt);
                            break;
                        default:
                            ExceptionsKt.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new ConnectionConfiguration(firstString, secondString, firstInt, secondInt, firstFlag, secondFlag, thirdString, thirdFlag, fourthString, fifthString, thirdInt, stringList, fourthFlag, fifthFlag, uriEntrySet, sixthFlag, uriEntryList, fourthInt, fifthInt, seventhFlag);
            }
            case 23: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                ArrayList list = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if ((char) readInt != '\u0001') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        list = ExceptionsKt.createTypedList(parcel, readInt, zzk.CREATOR);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zzg(list);
            }
            case 24: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                ArrayList entries = null;
                ArrayList firstStrings = null;
                ArrayList secondStrings = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == '\u0001') {
                        entries = ExceptionsKt.createTypedList(parcel, readInt, zzk.CREATOR);
                    } else if (c == '\u0002') {
                        firstStrings = ExceptionsKt.createStringList(parcel, readInt);
                    } else if (c != '\u0003') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        secondStrings = ExceptionsKt.createStringList(parcel, readInt);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zzi(entries, firstStrings, secondStrings);
            }
            case 25: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                int intValue = 0;
                Uri uri = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == '\u0001') {
                        uri = (Uri) ExceptionsKt.createParcelable(parcel, readInt, Uri.CREATOR);
                    } else if (c != '\u0002') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        intValue = ExceptionsKt.readInt(parcel, readInt);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new zzk(uri, intValue);
            }
            case 26: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                int firstInt = 0;
                int secondInt = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == '\u0001') {
                        firstInt = ExceptionsKt.readInt(parcel, readInt);
                    } else if (c != '\u0002') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        secondInt = ExceptionsKt.readInt(parcel, readInt);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new AppTheme$Description(firstInt, secondInt);
            }
            case 27: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == '\u0001') {
                        firstInt = ExceptionsKt.readInt(parcel, readInt);
                    } else if (c == '\u0002') {
                        secondInt = ExceptionsKt.readInt(parcel, readInt);
                    } else if (c != '\u0003') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        thirdInt = ExceptionsKt.readInt(parcel, readInt);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new AppTheme$Headline(firstInt, secondInt, thirdInt);
            }
            case 28: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                int intValue = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if ((char) readInt != '\u0001') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        intValue = ExceptionsKt.readInt(parcel, readInt);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new AppTheme$Icon(intValue);
            }
            default: {
                int validateObjectHeader = ExceptionsKt.validateObjectHeader(parcel);
                Uri uri = null;
                Bundle bundle = null;
                byte[] bytes = null;
                long longValue = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == '\u0002') {
                        uri = (Uri) ExceptionsKt.createParcelable(parcel, readInt, Uri.CREATOR);
                    } else if (c == '\u0004') {
                        bundle = ExceptionsKt.createBundle(parcel, readInt);
                    } else if (c == '\u0005') {
                        bytes = ExceptionsKt.createByteArray(parcel, readInt);
                    } else if (c != '\u0006') {
                        ExceptionsKt.skipUnknownField(parcel, readInt);
                    } else {
                        longValue = ExceptionsKt.readLong(parcel, readInt);
                    }
                }
                ExceptionsKt.ensureAtEnd(parcel, validateObjectHeader);
                return new PutDataRequest(uri, bundle, bytes, longValue);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.classId) {
            case 0:
                return new AppTheme[size];
            case 1:
                return new zzib[size];
            case 2:
                return new zzid[size];
            case 3:
                return new zzif[size];
            case 4:
                return new zzih[size];
            case 5:
                return new zzij[size];
            case 6:
                return new zzil[size];
            case 7:
                return new zzin[size];
            case 8:
                return new zzip[size];
            case 9:
                return new zzir[size];
            case 10:
                return new zzit[size];
            case 11:
                return new zziv[size];
            case 12:
                return new zziz[size];
            case 13:
                return new zzj[size];
            case 14:
                return new zzkg[size];
            case 15:
                return new zzl[size];
            case 16:
                return new com.google.android.gms.wearable.internal.zzn[size];
            case 17:
                return new zzp[size];
            case 18:
                return new com.google.android.gms.wearable.internal.zzr[size];
            case 19:
                return new com.google.android.gms.wearable.internal.zzu[size];
            case 20:
                return new Asset[size];
            case 21:
                return new AppTheme$CallToAction[size];
            case 22:
                return new ConnectionConfiguration[size];
            case 23:
                return new zzg[size];
            case 24:
                return new zzi[size];
            case 25:
                return new zzk[size];
            case 26:
                return new AppTheme$Description[size];
            case 27:
                return new AppTheme$Headline[size];
            case 28:
                return new AppTheme$Icon[size];
            default:
                return new PutDataRequest[size];
        }
    }
}
