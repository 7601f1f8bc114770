package com.evrinex.analyticslib

/**
 * Each event computes parameters from its constructor fields. Because parameters is not a
 * constructor property, it is left out of equals, hashCode and copy; copy() rebuilds it from the
 * new field values.
 */
class AnalyticsEvents {

    /*************************************************************/
    /*                  Prodex.Mention.Create                    */
    /*************************************************************/

    /**
     * To track whenever someone create mention
     */
    data class ProdexMentionCreateSelect(
        override val name: String,
        val mentionType: MentionType, 
        val mentionCurrentUser: Boolean, 
        val toolId: String
    ) : AnalyticsEvent {
        /**
         * Callers use this constructor so the event name stays fixed. The primary constructor
         * accepts any name, and copy() keeps whatever name it was given.
         */
        constructor(mentionType: MentionType, mentionCurrentUser: Boolean, toolId: String) :
            this("prodex.mention.create.select", mentionType, mentionCurrentUser, toolId)

        /**
         * Keys are the snake_case names sent with the event. The mention_current_user value is
         * stored as a Boolean, not as text.
         */
        override val parameters: Map<String, Any> = mapOf(
            "mention_type" to mentionType.rawValue,
            "mention_current_user" to mentionCurrentUser,
            "tool_id" to toolId,
            "analyticsLib" to "0.1.278"
            )

       /**
        * Kotlin runs initializers in declaration order, so this block runs after parameters is
        * built; moving it above parameters would call freeze() before the map exists.
        */
       init {  freeze() }
    }

    /**
     * To track whenever someone want to create mention
     */
    data class ProdexMentionCreateStart(override val name: String, val toolId: String) : AnalyticsEvent {
        constructor(toolId: String) : this("prodex.mention.create.start", toolId)

        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to toolId,
            "analyticsLib" to "0.1.278")

        init {  freeze() }
    }

    /*************************************************************/
    /*                  Prodex.Mention.View                      */
    /*************************************************************/
    /**
     * To track whenever someone select mention
     */
    data class ProdexMentionViewSelect(
        override val name: String,
        val mentionType: MentionType, 
        val toolId: String
    ) : AnalyticsEvent {
        constructor(mentionType: MentionType, toolId: String) :
            this("prodex.mention.view.select", mentionType, toolId)

        override val parameters: Map<String, Any> = mapOf(
            "mention_type" to mentionType.rawValue,
            "tool_id" to toolId,
            "analyticsLib" to "0.1.278")

        init {  freeze() }
    }

    /*************************************************************/
    /*              Prodex-mobile.Account_details                */
    /*************************************************************/
    /**
     * To track when account details view is shown
     *
     * @property source - AccountDetailsSource
     */
    data class ProdexMobileAccountDetailsView(override val name: String,
                                              val source: AccountDetailsSource) : AnalyticsEvent {
        constructor(source: AccountDetailsSource) : this("prodex.mobile.account_details.view", source)

        override val parameters: Map<String, Any> = mapOf(
                "source" to source.rawValue,
                "analyticsLib" to "0.1.278")

        /**
         * As in the other events, this must stay below parameters.
         */
        init {
            freeze()
        }
    }

    /**
     * To track when user clicks on profile photo
     */
    data class ProdexMobileAccountDetailsProfilePhotoTap(override val name: String) : AnalyticsEvent {
        /**
         * This event has no fields, so two instances are equal exactly when their names match.
         */
        constructor() : this("prodex.mobile.account_details.profile_photo.tap")

        override val parameters: Map<String, Any> = mapOf(
                "analyticsLib" to "0.1.278")

        init {
            freeze()
        }
    }

    /**
     * To track when user clicks subscription row
     *
     * @property subscriptionType - subscription type
     * @property subscriptionName - subscription name
     */
    data class ProdexMobileAccountDetailsSubscriptionTap(override val name: String,
                                       val subscriptionType: SubscriptionType,
                                       val subscriptionName: SubscriptionName) : AnalyticsEvent {
        constructor(subscriptionType: SubscriptionType, subscriptionName: SubscriptionName) :
            this("prodex.mobile.account_details.subscription.tap", subscriptionType, subscriptionName)

        override val parameters: Map<String, Any> = mapOf(
                "subscription_type" to subscriptionType.rawValue,
                "subscription_name" to subscriptionName.rawValue,
                "analyticsLib" to "0.1.278")

        init {
            freeze()
        }
    }

    /**
     * To track when user clicks delete button
     *
     * @property autodeskSubscriptionName - Autodesk account subscription name
     * @property ixlebexSubscriptionName - IxleBex account subscription name
     */
    data class ProdexMobileAccountDetailsDeleteTap(override val name: String,
                                 val autodeskSubscriptionName: AutodeskSubscriptionName,
                                 val ixlebexSubscriptionName: IxleBexSubscriptionName) : AnalyticsEvent {
        constructor(autodeskSubscriptionName: AutodeskSubscriptionName,
                    ixlebexSubscriptionName: IxleBexSubscriptionName) :
            this("prodex.mobile.account_details.delete.tap", autodeskSubscriptionName, ixlebexSubscriptionName)

        /**
         * The analyticsLib value is repeated as a literal in every event. Changing it means
         * editing each parameters map in this file.
         */
        override val parameters: Map<String, Any> = mapOf(
                "autodesk_subscription_name" to autodeskSubscriptionName.rawValue,
                "ixlebex_subscription_name" to ixlebexSubscriptionName.rawValue,
                "analyticsLib" to "0.1.278")

        init {
            freeze()
        }
    }

}
