/*
 * Suggests RabbitMQ JMS destinations as message-queue targets by reading call sites found for
 * com.rabbitmq.jms.admin.RMQDestination. The factory returns an empty list when
 * JmsMQUtils.isRabbitAvailable reports false. Otherwise it returns two resolvers that share one
 * collector: a queue-type resolver and a topic-type resolver. JmsMQUtils.isRabbitQueueDeclaration
 * decides which of the two gets each call site, and that resolver wraps it in a
 * CallSiteMQTargetInfo of its own type.
 */
package com.intellij.javaee.jms.rabbit

import com.intellij.javaee.jms.JmsMQUtils
import com.intellij.microservices.mq.MQResolver
import com.intellij.microservices.mq.MQResolverFactory
import com.intellij.microservices.mq.MQTargetInfo
import com.intellij.microservices.mq.MQType
import com.intellij.microservices.mq.MQTypes
import com.intellij.microservices.uast.callsites.ArgumentCallSiteCollector
import com.intellij.microservices.uast.mq.CallSiteMQTargetInfo
import com.intellij.openapi.project.Project

class JmsRabbitMQResolver(private val project: Project,
                          private val type: MQType,
                          private val collector: ArgumentCallSiteCollector,
                          private val isQueue: Boolean) : MQResolver {

    override val supportedTypes: List<MQType> = listOf(type)

    override fun getVariants(typeHint: MQType): Iterable<MQTargetInfo> {
        // typeHint is ignored. Comparing the check with isQueue sends each call site to exactly
        // one resolver: a true result goes to the queue resolver, a false result to the topic
        // resolver. The chain is a lazy sequence, so the filtering happens only as the caller
        // iterates.
        return collector.getCallSitesSequence(project)
            .filter { JmsMQUtils.isRabbitQueueDeclaration(it) == isQueue }
            .map { CallSiteMQTargetInfo(it, type) }
            .asIterable()
    }

    companion object {
        /**
         * One instance sits in the companion and is passed to both resolvers the factory creates.
         */
        private val RABBIT_MQ_DESTINATION_COLLECTOR = ArgumentCallSiteCollector("JMS_RABBIT_MQ_DESTINATION", "com.rabbitmq.jms.admin.RMQDestination", 0)
    }

    class Factory : MQResolverFactory {
        override fun forProject(project: Project): List<MQResolver> {
            if (!JmsMQUtils.isRabbitAvailable(project))
                return emptyList()

            return listOf(JmsRabbitMQResolver(project, MQTypes.RABBIT_MQ_QUEUE_TYPE, RABBIT_MQ_DESTINATION_COLLECTOR, true),
                          JmsRabbitMQResolver(project, MQTypes.RABBIT_MQ_TOPIC_TYPE, RABBIT_MQ_DESTINATION_COLLECTOR, false))
        }
    }
}
