package com.garterel.kotluno.mycontainers
