package com.torbevio.firebasetester.models.entity

/**
 * The tag interface for the data carried in a push
 */
interface DataInPush
