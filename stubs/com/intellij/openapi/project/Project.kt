// Stand-in for the IDE's project: a folder of Java sources (its base path) and the library jars it compiles against.
package com.intellij.openapi.project

class Project(val basePath: String, val libraries: List<String>)
