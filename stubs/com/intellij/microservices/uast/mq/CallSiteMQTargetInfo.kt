// Stand-in for the IDE's call-site target: a destination named by the call's argument at the collector's index.
package com.intellij.microservices.uast.mq

import com.intellij.microservices.mq.MQTargetInfo
import com.intellij.microservices.mq.MQType
import com.intellij.microservices.uast.callsites.ArgumentCallSite

class CallSiteMQTargetInfo(callSite: ArgumentCallSite, type: MQType) :
    MQTargetInfo(type, callSite.argumentValues.getOrNull(callSite.argumentIndex) as? String)
