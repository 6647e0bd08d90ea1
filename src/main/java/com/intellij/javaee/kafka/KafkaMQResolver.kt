/*
 * Supplies Kafka topic targets to the message-queue framework. The nested factory builds one
 * resolver per project, and only when Kafka is available. That resolver wraps each ProducerRecord
 * call site found by the shared collector as a target info of its single type.
 */
package com.intellij.javaee.kafka

import com.intellij.javaee.jms.JmsMQUtils
import com.intellij.microservices.mq.MQResolver
import com.intellij.microservices.mq.MQResolverFactory
import com.intellij.microservices.mq.MQTargetInfo
import com.intellij.microservices.mq.MQType
import com.intellij.microservices.mq.MQTypes
import com.intellij.microservices.uast.callsites.ArgumentCallSiteCollector
import com.intellij.microservices.uast.mq.CallSiteMQTargetInfo
import com.intellij.openapi.project.Project

internal class KafkaMQResolver(private val project: Project, private val type: MQType, private val collector: ArgumentCallSiteCollector) : MQResolver {

  override val supportedTypes: List<MQType> = listOf(type)

  /**
   * The typeHint is ignored, and every variant is tagged with the constructor's type. The map runs
   * lazily as the returned iterable is consumed.
   */
  override fun getVariants(typeHint: MQType): Iterable<MQTargetInfo> {
    return collector.getCallSitesSequence(project)
      .map { CallSiteMQTargetInfo(it, type) }
      .asIterable()
  }

  companion object {
    // Topic names are taken from the first argument of ProducerRecord constructors
    private val KAFKA_PRODUCER_RECORD = ArgumentCallSiteCollector(
      "KAFKA_PRODUCER_RECORD",
      "org.apache.kafka.clients.producer.ProducerRecord",
      0
    )
  }

  internal class Factory : MQResolverFactory {
    override fun forProject(project: Project): List<MQResolver> {
      // Without Kafka the project gets no resolver at all.
      if (!JmsMQUtils.isKafkaAvailable(project)) return emptyList()

      return listOf(
        KafkaMQResolver(project, MQTypes.KAFKA_TOPIC_TYPE, KAFKA_PRODUCER_RECORD)
      )
    }
  }
}
