package com.music.bitchord.account

/** Configuración pública de alta de invitado. */
@kotlinx.serialization.Serializable
data class SignupInfo(
    /** Indica si hay trial habilitado. */
    val trialEnabled: Boolean,
    /** El alta exige código. */
    val requiresCode: Boolean,
    /** Contacto de soporte por WhatsApp. */
    val supportWhatsapp: String,
    /** Nombre del contacto de soporte. */
    val supportName: String,
    /** Días de trial. */
    val trialDays: Int,
)
