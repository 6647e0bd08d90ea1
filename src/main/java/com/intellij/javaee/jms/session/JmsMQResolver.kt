/*
 * Suggests JMS queue and topic targets from call sites of createQueue and createTopic on the
 * session and context types, in both their javax and jakarta forms. The factory returns an empty
 * list when JmsMQUtils.isJmsAvailable reports false. Otherwise it returns eight resolvers, one for
 * each combination of namespace, session or context, and queue or topic. Each resolver pairs one
 * collector with QUEUE_EXCHANGE_TYPE or TOPIC_EXCHANGE_TYPE. Every call site its collector yields
 * becomes a CallSiteMQTargetInfo of that type, with no further filtering.
 */
package com.intellij.javaee.jms.session

import com.intellij.javaee.constants.JavaeeExtensionsConstants
import com.intellij.javaee.jms.JmsMQUtils
import com.intellij.microservices.mq.MQResolver
import com.intellij.microservices.mq.MQResolverFactory
import com.intellij.microservices.mq.MQTargetInfo
import com.intellij.microservices.mq.MQType
import com.intellij.microservices.mq.MQTypes
import com.intellij.microservices.uast.callsites.ArgumentCallSiteCollector
import com.intellij.microservices.uast.mq.CallSiteMQTargetInfo
import com.intellij.openapi.project.Project

class JmsMQResolver(private val project: Project,
                    private val type: MQType,
                    private val collector: ArgumentCallSiteCollector) : MQResolver {
    /**
     * Each instance reports exactly one type. As a result, four of the factory's resolvers report
     * the queue type and four report the topic type.
     */
    override val supportedTypes: List<MQType> = listOf(type)

    override fun getVariants(typeHint: MQType): Iterable<MQTargetInfo> {
        // typeHint is ignored, and every collected call site is kept. The mapping is lazy and runs
        // only as the result is iterated.
        return collector.getCallSitesSequence(project).map { CallSiteMQTargetInfo(it, type) }.asIterable()
    }

    /**
     * Each collector pairs a label with a class name, a one-element method list and position 0.
     * Queue collectors use createQueue and topic collectors use createTopic. Mixing these up would
     * report queues as topics or topics as queues.
     */
    companion object {
        private val JMS_SESSION_QUEUE_COLLECTOR = ArgumentCallSiteCollector("JMS_SESSION_QUEUE", JavaeeExtensionsConstants.JMS_SESSION.javax(), listOf("createQueue"), 0)
        private val JMS_SESSION_TOPIC_COLLECTOR = ArgumentCallSiteCollector("JMS_SESSION_TOPIC", JavaeeExtensionsConstants.JMS_SESSION.javax(), listOf("createTopic"), 0)
        private val JMS_CONTEXT_QUEUE_COLLECTOR = ArgumentCallSiteCollector("JMS_CONTEXT_QUEUE", JavaeeExtensionsConstants.JMS_CONTEXT.javax(), listOf("createQueue"), 0)
        private val JMS_CONTEXT_TOPIC_COLLECTOR = ArgumentCallSiteCollector("JMS_CONTEXT_TOPIC", JavaeeExtensionsConstants.JMS_CONTEXT.javax(), listOf("createTopic"), 0)
        /**
         * The jakarta collectors mirror the four javax ones above and differ only in their label
         * and in using jakarta() for the class name.
         */
        private val JAKARTA_JMS_SESSION_QUEUE_COLLECTOR = ArgumentCallSiteCollector("JAKARTA_JMS_SESSION_QUEUE", JavaeeExtensionsConstants.JMS_SESSION.jakarta(), listOf("createQueue"), 0)
        private val JAKARTA_JMS_SESSION_TOPIC_COLLECTOR = ArgumentCallSiteCollector("JAKARTA_JMS_SESSION_TOPIC", JavaeeExtensionsConstants.JMS_SESSION.jakarta(), listOf("createTopic"), 0)
        private val JAKARTA_JMS_CONTEXT_QUEUE_COLLECTOR = ArgumentCallSiteCollector("JAKARTA_JMS_CONTEXT_QUEUE", JavaeeExtensionsConstants.JMS_CONTEXT.jakarta(), listOf("createQueue"), 0)
        private val JAKARTA_JMS_CONTEXT_TOPIC_COLLECTOR = ArgumentCallSiteCollector("JAKARTA_JMS_CONTEXT_TOPIC", JavaeeExtensionsConstants.JMS_CONTEXT.jakarta(), listOf("createTopic"), 0)
    }

    class Factory : MQResolverFactory {
        override fun forProject(project: Project): List<MQResolver> {
            if (!JmsMQUtils.isJmsAvailable(project))
                return emptyList()

            // Each collector is used exactly once. Queue collectors must be paired with
            // QUEUE_EXCHANGE_TYPE and topic collectors with TOPIC_EXCHANGE_TYPE, so that the type
            // reported for a target matches the method that created it.
            return listOf(JmsMQResolver(project, MQTypes.QUEUE_EXCHANGE_TYPE, JMS_SESSION_QUEUE_COLLECTOR),
                          JmsMQResolver(project, MQTypes.TOPIC_EXCHANGE_TYPE, JMS_SESSION_TOPIC_COLLECTOR),
                          JmsMQResolver(project, MQTypes.QUEUE_EXCHANGE_TYPE, JMS_CONTEXT_QUEUE_COLLECTOR),
                          JmsMQResolver(project, MQTypes.TOPIC_EXCHANGE_TYPE, JMS_CONTEXT_TOPIC_COLLECTOR),
                          JmsMQResolver(project, MQTypes.QUEUE_EXCHANGE_TYPE, JAKARTA_JMS_SESSION_QUEUE_COLLECTOR),
                          JmsMQResolver(project, MQTypes.TOPIC_EXCHANGE_TYPE, JAKARTA_JMS_SESSION_TOPIC_COLLECTOR),
                          JmsMQResolver(project, MQTypes.QUEUE_EXCHANGE_TYPE, JAKARTA_JMS_CONTEXT_QUEUE_COLLECTOR),
                          JmsMQResolver(project, MQTypes.TOPIC_EXCHANGE_TYPE, JAKARTA_JMS_CONTEXT_TOPIC_COLLECTOR))
        }
    }
}
