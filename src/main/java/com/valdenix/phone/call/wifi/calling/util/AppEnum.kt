package com.valdenix.phone.call.wifi.calling.util

/**
 * Enums passed between screens; enum constants are Serializable, so they travel in intent extras.
 */
class AppEnum {
    /**
     * Where BuyCreditsActivity was opened from: floating (the call sheet), the credits page, or
     * the start of the app.
     */
    enum class BuyCreditsPageType { IS_FLOATING_SCREEN, IS_FROM_CREDIT, IS_FROM_SPLASH }
}
