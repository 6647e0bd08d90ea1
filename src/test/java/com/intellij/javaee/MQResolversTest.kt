/*
 * Checks that each resolver factory finds the destinations named in the example folder's sources,
 * with their types, and that a factory yields less once a library jar it needs is dropped.
 */
package com.intellij.javaee

import com.intellij.javaee.jms.rabbit.JmsRabbitMQResolver
import com.intellij.javaee.jms.session.JmsMQResolver
import com.intellij.javaee.kafka.KafkaMQResolver
import com.intellij.microservices.mq.MQResolverFactory
import com.intellij.microservices.mq.MQTypes
import com.intellij.openapi.project.Project
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class MQResolversTest {
    private val project = openProject("example")

    /**
     * Removes every library path that contains the given text and keeps the same base folder.
     */
    private fun without(library: String) = Project(project.basePath, project.libraries.filterNot { library in it })

    /**
     * Each resolver is queried only with its first supported type, and sorting by name makes the
     * expected lists independent of discovery order.
     */
    private fun targets(factory: MQResolverFactory, project: Project = this.project) = factory.forProject(project)
        .flatMap { it.getVariants(it.supportedTypes[0]) }.map { it.type to it.name }.sortedBy { it.second }

    @Test
    fun kafkaTopics() {
        assertEquals(listOf(MQTypes.KAFKA_TOPIC_TYPE to "orders", MQTypes.KAFKA_TOPIC_TYPE to "payments"), targets(KafkaMQResolver.Factory()))
        // Without kafka-clients the factory returns no resolvers, not resolvers with empty
        // results.
        assertEquals(listOf<Any>(), KafkaMQResolver.Factory().forProject(without("kafka-clients")))
    }

    @Test
    fun jmsQueuesAndTopics() {
        val jakarta = listOf(MQTypes.TOPIC_EXCHANGE_TYPE to "alerts", MQTypes.QUEUE_EXCHANGE_TYPE to "shipments")
        // Sorted by name, the javax names invoices and prices fall between the jakarta names
        // alerts and shipments.
        assertEquals(listOf(jakarta[0], MQTypes.QUEUE_EXCHANGE_TYPE to "invoices", MQTypes.TOPIC_EXCHANGE_TYPE to "prices", jakarta[1]),
                     targets(JmsMQResolver.Factory()))
        assertEquals(jakarta, targets(JmsMQResolver.Factory(), without("javax.jms-api")))
    }

    @Test
    fun rabbitQueuesAndTopics() {
        assertEquals(listOf(MQTypes.RABBIT_MQ_QUEUE_TYPE to "audit", MQTypes.RABBIT_MQ_TOPIC_TYPE to "news"), targets(JmsRabbitMQResolver.Factory()))
    }
}
