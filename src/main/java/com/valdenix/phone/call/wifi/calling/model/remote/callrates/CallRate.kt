/*
 * Maps one country's pricing record from JSON into a tree: identifiers plus message, mms,
 * phone_numbers and voice sections, which branch into inbound and outbound groups and finally into
 * objects holding rate strings. Every nested type is an inner class, so each instance is bound to
 * the CallRate that created it. Object fields start as fresh empty instances and list fields as
 * empty lists, so a newly built tree can be walked without null checks until something assigns
 * null. The toString methods call one another down the tree to print the whole structure.
 */
package com.valdenix.phone.call.wifi.calling.model.remote.callrates

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CallRate {

    @Expose
    @SerializedName("api_id")
    var apiId: String? = null

    @Expose
    @SerializedName("country")
    var country: String? = null

    @Expose
    @SerializedName("country_code")
    var countryCode: Int? = null

    @Expose
    @SerializedName("country_iso")
    var countryIso: String? = null

    /**
     * Creating Message here also builds its Inbound and Outbound and their Ip, Local and Tollfree
     * children, all sharing this CallRate as outer instance.
     */
    @Expose
    @SerializedName("message")
    var message: Message? = Message()

    @Expose
    @SerializedName("mms")
    var mms: Mms? = Mms()

    @Expose
    @SerializedName("phone_numbers")
    var phoneNumbers: PhoneNumbers? = PhoneNumbers()

    @Expose
    @SerializedName("voice")
    var voice: Voice? = Voice()

    /**
     * Each $ reference calls the child's toString, so a default record prints e.g.
     * message=Message(inbound=Inbound(ip=Ip(rate=null), local=Local(rate=null),
     * tollfree=Tollfree(rate=null)), ...).
     */
    override fun toString(): String {
        return "CallRate(apiId=$apiId, country=$country, countryCode=$countryCode, countryIso=$countryIso, message=$message, mms=$mms, phoneNumbers=$phoneNumbers, voice=$voice)"
    }

    /**
     * Inbound pricing split by channel, used by Message, Mms and Voice; unlike Outbound it has no
     * rates list.
     */
    inner class Inbound {

        @Expose
        @SerializedName("ip")
        var ip: Ip? = Ip()

        @Expose
        @SerializedName("local")
        var local: Local? = Local()

        @Expose
        @SerializedName("tollfree")
        var tollfree: Tollfree? = Tollfree()

        override fun toString(): String {
            return "Inbound(ip=$ip, local=$local, tollfree=$tollfree)"
        }
    }

    /**
     * Short-code pricing: a single rate string plus a rates breakdown that stays an empty list
     * when the key is missing.
     */
    inner class Shortcode {

        @Expose
        @SerializedName("rate")
        var rate: String? = null

        @Expose
        @SerializedName("rates")
        var rates: ArrayList<Rates> = ArrayList()

        override fun toString(): String {
            return "Shortcode(rate=$rate, rates=$rates)"
        }
    }

    /**
     * Tollfree, Ip and Local each wrap one rate kept as the JSON string, so any numeric parsing is
     * left to the caller.
     */
    inner class Tollfree {

        @Expose
        @SerializedName("rate")
        var rate: String? = null

        override fun toString(): String {
            return "Tollfree(rate=$rate)"
        }
    }

    inner class Ip {

        @Expose
        @SerializedName("rate")
        var rate: String? = null

        override fun toString(): String {
            return "Ip(rate=$rate)"
        }
    }

    inner class Local {

        @Expose
        @SerializedName("rate")
        var rate: String? = null

        override fun toString(): String {
            return "Local(rate=$rate)"
        }
    }

    /**
     * Message and Mms have identical shapes but are separate classes, so changing a JSON key in
     * one does not affect the other.
     */
    inner class Message {

        @Expose
        @SerializedName("inbound")
        var inbound: Inbound? = Inbound()

        @Expose
        @SerializedName("outbound")
        var outbound: Outbound? = Outbound()

        @Expose
        @SerializedName("outbound_networks_list")
        var outboundNetworksList: ArrayList<OutboundNetworksList> = ArrayList()

        override fun toString(): String {
            return "Message(inbound=$inbound, outbound=$outbound, outboundNetworksList=$outboundNetworksList)"
        }
    }

    inner class Mms {

        @Expose
        @SerializedName("inbound")
        var inbound: Inbound? = Inbound()

        @Expose
        @SerializedName("outbound")
        var outbound: Outbound? = Outbound()

        @Expose
        @SerializedName("outbound_networks_list")
        var outboundNetworksList: ArrayList<OutboundNetworksList> = ArrayList()

        override fun toString(): String {
            return "Mms(inbound=$inbound, outbound=$outbound, outboundNetworksList=$outboundNetworksList)"
        }
    }

    /**
     * Outbound adds a rates list to the Ip, Local and Tollfree trio that Inbound has.
     */
    inner class Outbound {

        @Expose
        @SerializedName("ip")
        var ip: Ip? = Ip()

        @Expose
        @SerializedName("local")
        var local: Local? = Local()

        @Expose
        @SerializedName("rates")
        var rates: ArrayList<Rates> = ArrayList()

        @Expose
        @SerializedName("tollfree")
        var tollfree: Tollfree? = Tollfree()

        override fun toString(): String {
            return "Outbound(ip=$ip, local=$local, rates=$rates, tollfree=$tollfree)"
        }
    }

    /**
     * One entry of outbound_networks_list: a group name and its rate, both as strings.
     */
    inner class OutboundNetworksList {

        @Expose
        @SerializedName("group_name")
        var groupName: String? = null

        @Expose
        @SerializedName("rate")
        var rate: String? = null

        override fun toString(): String {
            return "OutboundNetworksList(groupName=$groupName, rate=$rate)"
        }
    }

    inner class PhoneNumbers {

        @Expose
        @SerializedName("local")
        var local: Local? = Local()

        @Expose
        @SerializedName("shortcode")
        var shortcode: Shortcode? = Shortcode()

        @Expose
        @SerializedName("tollfree")
        var tollfree: Tollfree? = Tollfree()

        override fun toString(): String {
            return "PhoneNumbers(local=$local, shortcode=$shortcode, tollfree=$tollfree)"
        }
    }

    /**
     * A rate entry with a voice network group name and prefix and origination_prefix string lists;
     * both lists default to empty, not null, when absent.
     */
    inner class Rates {

        @Expose
        @SerializedName("rate")
        var rate: String? = null

        @Expose
        @SerializedName("voice_network_group")
        var voiceNetworkGroup: String? = null

        @Expose
        @SerializedName("origination_prefix")
        var originationPrefix: ArrayList<String> = ArrayList()

        @Expose
        @SerializedName("prefix")
        var prefix: ArrayList<String> = ArrayList()

        override fun toString(): String {
            return "Rates(originationPrefix=$originationPrefix, prefix=$prefix, rate=$rate, voiceNetworkGroup=$voiceNetworkGroup)"
        }
    }

    /**
     * Voice has no networks list, only the inbound and outbound groups.
     */
    inner class Voice {

        @Expose
        @SerializedName("inbound")
        var inbound: Inbound? = Inbound()

        @Expose
        @SerializedName("outbound")
        var outbound: Outbound? = Outbound()

        override fun toString(): String {
            return "Voice(inbound=$inbound, outbound=$outbound)"
        }
    }

}
